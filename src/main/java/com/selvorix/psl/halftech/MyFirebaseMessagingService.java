package com.selvorix.psl.halftech;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.selvorix.psl.halftech.Utility.ShareMemory;

/**
 * Stores each new push token and tells WelcomeFantasyActivity, whose receiver then subscribes
 * the device to the "allDevices" topic.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // Saved before the broadcast, so the token is kept even when no receiver is registered.
        ShareMemory.getInstance().setFCMToken(token);
        // The action string must match the one the receiver registers for, or nothing hears it.
        sendBroadcast(new Intent("myfcmtokenbroadcast"));
    }
}
