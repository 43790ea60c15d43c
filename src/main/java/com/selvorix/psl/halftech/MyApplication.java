package com.selvorix.psl.halftech;

import android.app.Application;

import com.selvorix.psl.halftech.Utility.ShareMemory;

/**
 * Gives ShareMemory its context before any activity calls ShareMemory.getInstance().
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any service too, so MyFirebaseMessagingService finds
        // ShareMemory ready.
        ShareMemory.init(this);
    }
}
