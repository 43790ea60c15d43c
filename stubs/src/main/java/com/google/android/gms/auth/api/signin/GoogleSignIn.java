// Stand-in for Google Sign-In's GoogleSignIn, no screens: the sign-in result carries the account in EXTRA_ID/EXTRA_NAME/EXTRA_EMAIL.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    public static final String EXTRA_ID = "com.google.android.gms.auth.EXTRA_ID";
    public static final String EXTRA_NAME = "com.google.android.gms.auth.EXTRA_NAME";
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.EXTRA_EMAIL";
    public static final int SIGN_IN_CANCELLED = 12501;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // The activity and options are ignored, so every client gives the same intent.
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        if (id == null) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED));
        }
        return new Task<>(new GoogleSignInAccount(id, data.getStringExtra(EXTRA_NAME), data.getStringExtra(EXTRA_EMAIL)), null);
    }
}
