// Stand-in for Facebook Login's LoginManager, no screens: logging in starts an Intent(ACTION_LOGIN) for result REQUEST_CODE (recorded under Robolectric; nothing resolves it on a device); the result carries the account in EXTRA_ID/EXTRA_NAME/EXTRA_EMAIL.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final int REQUEST_CODE = 64206;
    public static final String EXTRA_ID = "com.facebook.login.EXTRA_ID";
    public static final String EXTRA_NAME = "com.facebook.login.EXTRA_NAME";
    public static final String EXTRA_EMAIL = "com.facebook.login.EXTRA_EMAIL";
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // The permissions are ignored; the SDK asks for them on its login screen.
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).registerCallback(REQUEST_CODE, (requestCode, resultCode, data) -> {
            String id = data == null ? null : data.getStringExtra(EXTRA_ID);
            if (resultCode != Activity.RESULT_OK || id == null) {
                callback.onCancel();
            } else {
                callback.onSuccess(new LoginResult(
                        new AccessToken(id, data.getStringExtra(EXTRA_NAME), data.getStringExtra(EXTRA_EMAIL))));
            }
            return true;
        });
    }
}
