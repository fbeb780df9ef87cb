/*
 * Carries the account a plug-in reports through loginSuccess; each field is null until its setter
 * runs. The tested channel sets a non-empty token and gives openId and userId the same uid.
 */
package com.lanritra.basicprj.bean;

/**
 * The account a channel plug-in hands to the framework after login.
 */
public class CsdkLoginBean {
    private String token;
    private String openId;
    private String userId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
