// Stand-in for Facebook SDK's AccessToken: the signed-in profile the Graph "me" request answers with.
package com.facebook;

public class AccessToken {
    final String userId, name, email;

    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }
}
