// Stand-in for Google Sign-In's GoogleSignInClient: its sign-in intent has action GoogleSignIn.ACTION_SIGN_IN and no component (recorded under Robolectric; nothing resolves it on a device).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN);
    }
}
