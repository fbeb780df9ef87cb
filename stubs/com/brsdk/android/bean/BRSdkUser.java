/*
 * Stand-in for the BRSdk channel SDK (sign-in, pay, user agreement), which cannot be had here.
 * Only the members this module calls are present.
 */
package com.brsdk.android.bean;

public class BRSdkUser {
    private final String uid;
    private final String token;

    public BRSdkUser(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
