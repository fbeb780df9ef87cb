/*
 * Declares every entry point a channel plug-in must implement: WeChat keys and results, the
 * account, role, pay and exit actions, float view control, and Application and Activity lifecycle
 * forwarding. A subclass is created with a no-argument constructor, as the test loads ChannelSDK
 * by name. csdkInit is then called first with the CallBackAll that later actions report into, and
 * actions and lifecycle events are forwarded as they happen.
 */
package com.lanritra.basicprj.inf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;

import org.json.JSONObject;

/**
 * The hooks the game framework calls on a channel plug-in. Results of the account, pay and exit
 * calls come back through the CallBackAll handed to csdkInit.
 */
public abstract class CsdkViewInf {

    public abstract String getWXAppId();

    public abstract String getWXAppKey();

    public abstract JSONObject setChannelParams(JSONObject object);

    public abstract void loginWechatRestlt(String state, String msg, int keyType);

    public abstract void authWechatRestlt(String state, String msg, int keyType);

    public abstract void wechatShareResult(int shareType);

    public abstract void payResultFromWechat(int payType);

    /**
     * Must come first. The tested channel reports authSuccess or authFail before returning, and
     * with a null callBackAll it reports nothing at all.
     */
    public abstract void csdkInit(Activity activity, CallBackAll callBackAll);

    /**
     * actionCallBack may be null; results go to the CallBackAll from csdkInit.
     */
    public abstract void csdkLogin(Activity activity, ActionCallBack actionCallBack);

    /**
     * The tested channel answers this like csdkLogout, with logoutSuccess or logoutFaild.
     */
    public abstract void csdkSwitchAccount(Activity activity, ActionCallBack actionCallBack);

    public abstract void csdkUpRoleMsg(Activity activity, RoleInfoBean roleInfo, ActionCallBack callBack);

    /**
     * orderBean's order id travels with the pay; the outcome arrives as paySuccess, payCancel or
     * payFail.
     */
    public abstract void csdkPay(Activity activity, PayOrderInfoBean payBean, DeepCreateResponse orderBean, ActionCallBack callBack);

    public abstract void csdkExit(Activity activity, ActionCallBack callBack);

    public abstract void csdkLogout(Activity activity, ActionCallBack callBack);

    public abstract void csdkShowFloatView(Activity activity);

    public abstract void csdkCloseFloatView(Activity activity);

    public abstract void csdkOnAppAttachBaseContext(Application application, Context base);

    public abstract void csdkAppOnCreate(Application application);

    public abstract void csdkOnBackPressed(Activity activity);

    public abstract void csdkOnConfigurationChanged(Activity activity, Configuration newConfig);

    public abstract void csdkOnAppConfigurationChanged(Application application, Configuration newConfig);

    /**
     * Activity hooks like this one are meant to be called from the game's Activity overrides, as
     * GameActivity does.
     */
    public abstract void csdkOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void csdkOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract void csdkExitFinish(Activity activity);

    public abstract void csdkOnNewIntent(Activity activity, Intent intent);

    public abstract void csdkOnStart(Activity activity);

    public abstract void csdkOnResume(Activity activity);

    public abstract void csdkOnPause(Activity activity);

    public abstract void csdkOnStop(Activity activity);

    public abstract void csdkOnRestart(Activity activity);

    public abstract void csdkOnDestroy(Activity activity);
}
