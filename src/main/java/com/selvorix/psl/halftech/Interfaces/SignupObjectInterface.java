/*
 * Callback that delivers the User model produced by a sign-up.
 */
package com.selvorix.psl.halftech.Interfaces;

import com.selvorix.psl.halftech.model.User;

public  interface SignupObjectInterface {
    void getSignupobject(User user);
}
