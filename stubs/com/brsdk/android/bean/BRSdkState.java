/*
 * Stand-in for the BRSdk channel SDK (sign-in, pay, user agreement), which cannot be had here.
 * Only the members this module calls are present.
 */
package com.brsdk.android.bean;

public class BRSdkState {

    public enum Code {
        success, cancel, failure
    }

    private final Code code;
    private final String msg;

    public BRSdkState(Code code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Code getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
