/*
 * Each action's outcome arrives as one of these calls: init as auth, then login, logout (also used
 * for switch account), pay and exit. The tested channel sends code 2 on every failure.
 */
package com.lanritra.basicprj.callback;

import com.lanritra.basicprj.bean.CsdkLoginBean;

/**
 * Results a channel plug-in reports to the game framework. Failures carry a code and a message.
 */
public interface CallBackAll {

    void authSuccess();

    void authFail(int code, String msg);

    void loginSuccess(CsdkLoginBean loginBean);

    void loginFail(int code, String msg);

    void logoutSuccess();

    void logoutFaild(int code, String msg);

    void paySuccess(String msg);

    void payCancel();

    void payFail(int code, String msg);

    void exit();

    void exitCancel();

    void exitFail(int code, String msg);
}
