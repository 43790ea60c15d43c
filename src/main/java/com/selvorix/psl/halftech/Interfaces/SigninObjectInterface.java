/*
 * Callback that delivers the User model produced by a sign-in.
 */
package com.selvorix.psl.halftech.Interfaces;

import com.selvorix.psl.halftech.model.User;

public interface SigninObjectInterface {
    void getSigninObject(User user);
}
