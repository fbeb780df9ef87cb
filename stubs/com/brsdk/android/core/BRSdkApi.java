/*
 * Stand-in for the BRSdk channel SDK (sign-in, pay, user agreement), which cannot be had here.
 * Every call answers at once through the listener: with success, except pay, which answers unpaid
 * until a caller sets another code. It keeps what it was last sent so that it can be read back.
 */
package com.brsdk.android.core;

import android.content.Intent;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.event.BREventListener;

import java.util.UUID;

public class BRSdkApi {
    private static final BRSdkApi INSTANCE = new BRSdkApi();

    private BREventListener listener;
    private BRSdkState.Code answerCode = BRSdkState.Code.success;
    private BRSdkState.Code payCode = BRSdkState.Code.failure;
    private BRSdkRole lastRole;
    private BRSdkPay lastPay;
    private int[] lastActivityResult;
    private int[] lastGrantResults;

    private BRSdkApi() {
    }

    public static BRSdkApi getInstance() {
        return INSTANCE;
    }

    public void setEventListener(BREventListener listener) {
        this.listener = listener;
    }

    /** The code every answer but pay carries; success unless set. */
    public void setAnswerCode(BRSdkState.Code code) {
        answerCode = code;
    }

    /** The code the pay answer carries; failure (unpaid) unless set. */
    public void setPayCode(BRSdkState.Code code) {
        payCode = code;
    }

    private BRSdkState state(BRSdkState.Code code) {
        return new BRSdkState(code, "stand-in answer: " + code);
    }

    public void onProtocol() {
        listener.onProtocolEnd(state(answerCode));
    }

    public void onInit() {
        listener.onInitFinished(state(answerCode));
    }

    public void onLogin() {
        BRSdkUser user = answerCode == BRSdkState.Code.success
                ? new BRSdkUser(UUID.randomUUID().toString(), UUID.randomUUID().toString()) : null;
        listener.onLoginFinished(state(answerCode), user);
    }

    public void onLogout() {
        listener.onLogoutFinished(state(answerCode));
    }

    public void onUpRole(BRSdkRole role) {
        lastRole = role;
        listener.onUpRoleFinished(state(answerCode), role);
    }

    public void onPay(BRSdkPay pay) {
        lastPay = pay;
        listener.onPayFinished(state(payCode), pay);
    }

    public void onExit() {
        listener.onExitFinished(state(answerCode));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        lastActivityResult = new int[]{requestCode, resultCode};
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        lastGrantResults = grantResults;
    }

    public BRSdkRole getLastRole() {
        return lastRole;
    }

    public BRSdkPay getLastPay() {
        return lastPay;
    }

    public int[] getLastActivityResult() {
        return lastActivityResult;
    }

    public int[] getLastGrantResults() {
        return lastGrantResults;
    }
}
