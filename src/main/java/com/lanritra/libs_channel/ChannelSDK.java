/*
 * Bridges the host framework's CsdkViewInf contract to the channel's BRSdkApi. csdkInit registers
 * one BREventListener that turns every BRSdk outcome (init, login, pay, role upload, logout, exit)
 * into calls on the stored CallBackAll, then starts SDK initialisation, so it has to run before
 * the other actions for their results to reach the host. The action methods build BRSdk beans on
 * the calling thread and post the SDK call onto the activity's UI thread; results come back
 * asynchronously through that listener. The role creation time is shared state: it is loaded from
 * SpUtil during init, and it is generated and saved by csdkUpRoleMsg when no time is known.
 */
package com.lanritra.libs_channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.core.BRSdkApi;
import com.brsdk.android.event.BREventListener;
import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.basicprj.inf.CsdkViewInf;

import org.json.JSONObject;

public class ChannelSDK extends CsdkViewInf {
    private String TAG = "XT_BRSDK";
    private Handler mHandler = new Handler();
    /**
     * Set in csdkInit; every listener branch null-checks it, so a null callBackAll passed to init
     * just drops results instead of crashing.
     */
    private CallBackAll mCallBackAll;
    private boolean isLogin = false;
    /**
     * Cached role creation time in seconds as a string, mirrored under the SpUtil key
     * "roleCreateTime"; empty when nothing has been stored yet.
     */
    private String spRoleCreateTime;//创建角色时间

    /**
     * This channel has no WeChat integration, so the app id and key are null and the WeChat result
     * hooks below are empty.
     */
    @Override
    public String getWXAppId() {
        return null;
    }

    @Override
    public String getWXAppKey() {
        return null;
    }

    @Override
    public JSONObject setChannelParams(JSONObject object) {
        // Channel params are passed through unchanged.
        return object;
    }

    @Override
    public void loginWechatRestlt(String state, String msg, int keyType) {

    }

    @Override
    public void authWechatRestlt(String state, String msg, int keyType) {

    }

    @Override
    public void wechatShareResult(int shareType) {

    }

    @Override
    public void payResultFromWechat(int payType) {

    }

    @Override
    public void csdkInit(Activity activity, CallBackAll callBackAll) {
        Log.d(TAG, "csdkInit:" + activity.getClass().getName());
        // Loaded before any role upload so that a creation time generated in an earlier run is
        // reused after a restart.
        spRoleCreateTime = SpUtil.getInstance(activity).getString("roleCreateTime", "");
        mCallBackAll = callBackAll;
        // Registered before onInit() is called below, so the init outcome has a listener to report
        // to.
        BRSdkApi.getInstance().setEventListener(new BREventListener() {
            @Override
            public void onProtocolEnd(final BRSdkState brSdkState) {
                Log.d(TAG, "onProtocolEnd");
                // The protocol outcome is only logged; the host is not notified either way.
                if (brSdkState.getCode() == BRSdkState.Code.success) {
                    //同意协议
                    Log.d(TAG, "用户同意协议");
                } else {
                    //拒绝协议
                    Log.d(TAG, "拒绝协议");
                }
            }
            @Override
            public void onInitFinished(final BRSdkState brSdkState) {
                Log.d(TAG, "onInitFinished");
                // Init success maps to authSuccess; any other code maps to authFail with code 2
                // and the SDK's message appended.
                if (brSdkState.getCode() == BRSdkState.Code.success) {
                    if (null != mCallBackAll) mCallBackAll.authSuccess();
                } else {
                    if (null != mCallBackAll)
                        mCallBackAll.authFail(2, "init err:" + brSdkState.getMsg());
                }
            }
            @Override
            public void onLoginFinished(final BRSdkState state, final BRSdkUser userInfo) {
                Log.d(TAG, "onLoginFinished：" + state.getCode());
                // On success the SDK uid fills both openId and userId, and the token is passed
                // through unchanged.
                if (state.getCode() == BRSdkState.Code.success) {
                    CsdkLoginBean loginBean = new CsdkLoginBean();
                    loginBean.setToken(userInfo.getToken());
                    loginBean.setOpenId(userInfo.getUid());
                    loginBean.setUserId(userInfo.getUid());
                    if (null != mCallBackAll) mCallBackAll.loginSuccess(loginBean);

                } else {
                    // Failures here and in the other branches always report code 2 with a fixed
                    // message; the SDK's own message is not forwarded.
                    if (null != mCallBackAll) mCallBackAll.loginFail(2, "login faile");
                }
            }
            @Override
            public void onPayFinished(final BRSdkState state, final BRSdkPay payInfo) {
                Log.d(TAG, "onPayFinished：" + state.getCode());
                // Three-way split: success, cancel, and every other code, which is treated as a
                // payment failure.
                if (state.getCode() == BRSdkState.Code.success) {
                    if (null != mCallBackAll) mCallBackAll.paySuccess("pay success");
                } else if (state.getCode() == BRSdkState.Code.cancel) {
                    if (null != mCallBackAll) mCallBackAll.payCancel();
                } else {
                    if (null != mCallBackAll) mCallBackAll.payFail(2, "pay fail");
                }
            }
            @Override
            public void onUpRoleFinished(final BRSdkState state, final BRSdkRole roleInfo) {
                // The role upload result is only logged and is not reported to the host.
                if (state.getCode() == BRSdkState.Code.success) {
                    Log.d(TAG, "上传角色信息成功");
                }else{
                    Log.d(TAG,"上传角色信息失败");
                }
            }
            @Override
            public void onLogoutFinished(final BRSdkState state) {
                Log.d(TAG, "onLogoutFinished：" + state.getCode());
                // Both csdkLogout and csdkSwitchAccount end up here, because both call onLogout().
                if (state.getCode() == BRSdkState.Code.success) {
                    if (null != mCallBackAll) mCallBackAll.logoutSuccess();
                } else {
                    if (null != mCallBackAll)
                        mCallBackAll.logoutFaild(2, "logout failed");
                }
            }
            @Override
            public void onExitFinished(final BRSdkState state) {
                // Same three-way split as payment: success leads to exit(), cancel to
                // exitCancel(), anything else to exitFail.
                if (state.getCode() == BRSdkState.Code.success) {
                    if (null != mCallBackAll) mCallBackAll.exit();
                } else if (state.getCode() == BRSdkState.Code.cancel) {
                    if (null != mCallBackAll) mCallBackAll.exitCancel();
                } else {
                    if (null != mCallBackAll) mCallBackAll.exitFail(2, "exit err");
                }

            }
        });
        // Returns without a result; success or failure arrives later through onInitFinished.
        BRSdkApi.getInstance().onInit();
    }

    @Override
    public void csdkLogin(Activity activity, ActionCallBack actionCallBack) {
        Log.d(TAG, "csdkLogin");
        isLogin = true;
        // The SDK call is posted to the UI thread; the login result arrives through
        // onLoginFinished, not through actionCallBack.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BRSdkApi.getInstance().onLogin();
            }
        });

    }

    @Override
    public void csdkSwitchAccount(final Activity activity, ActionCallBack actionCallBack) {
        Log.d(TAG, "csdkSwitchAccount");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BRSdkApi.getInstance().onLogout();
            }
        });
    }

    @Override
    public void csdkUpRoleMsg(Activity activity, RoleInfoBean roleInfo /* 角色信息保存在roleInfo */, ActionCallBack callBack) {
        Log.d(TAG, "csdkUpRoleMsg ");
        final BRSdkRole brSdkRole = new BRSdkRole();
        // Creation time is chosen in this order: roleInfo's value, then the cached
        // spRoleCreateTime, then the current time. A non-empty roleInfo value is used but never
        // cached or saved.
        String roleCreateTime = roleInfo.getRoleCreateTime();
        if (TextUtils.isEmpty(roleCreateTime) && !TextUtils.isEmpty(spRoleCreateTime)) {
            roleCreateTime = spRoleCreateTime;
        }
        // Example: with both sources empty at 1234567890123 ms, the time becomes "1234567890" in
        // seconds; it is cached and persisted so that later uploads and restarts send the same
        // value.
        if (TextUtils.isEmpty(roleCreateTime)) {
            roleCreateTime = System.currentTimeMillis() / 1000 + "";
            spRoleCreateTime = roleCreateTime;
            SpUtil.getInstance(activity).save("roleCreateTime", roleCreateTime);
        }
        //角色id
        brSdkRole.setRoleId(roleInfo.getRole_id());
        //角色名
        brSdkRole.setRoleName(roleInfo.getRole_name());
        //角色等级
        brSdkRole.setRoleLevel(String.valueOf(roleInfo.getRole_level()));
        //区服id
        brSdkRole.setServerId(roleInfo.getServer_id());
        //区服名称
        brSdkRole.setServerName(roleInfo.getServer_name());
        //角色创建时间
        brSdkRole.setCreateTime(roleCreateTime);
        Log.i(TAG,"roleCreateTime:" + roleCreateTime);
        //设置角色事件
        switch (roleInfo.getRole_type()) {
            case 1://创建角色
                brSdkRole.setRoleEvent(BRSdkRole.Event.create);
                break;
            case 2://进入游戏
                brSdkRole.setRoleEvent(BRSdkRole.Event.online);
                break;
            case 3://升级
                brSdkRole.setRoleEvent(BRSdkRole.Event.levelUp);
                break;
            case 4://退出游戏
                brSdkRole.setRoleEvent(BRSdkRole.Event.offline);//offline:下线
                break;
            default:
                brSdkRole.setRoleEvent(BRSdkRole.Event.other);
                break;
        }

        // The bean is final so the Runnable can capture it; the upload runs on the UI thread and
        // its outcome is only logged in onUpRoleFinished.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BRSdkApi.getInstance().onUpRole(brSdkRole);
            }
        });
    }

    @Override
    public void csdkPay(final Activity activity, PayOrderInfoBean payBean, final DeepCreateResponse orderBean, ActionCallBack callBack) {
        Log.d(TAG, "csdkPay " + payBean.getAmount() + "");
        Log.d(TAG, "csdkPay " + orderBean.getOrderid());
        final BRSdkPay brSdkPay = new BRSdkPay();
        // The order id from the host's order response travels in extInfo, linking the channel
        // payment to the host order.
        brSdkPay.setExtInfo(orderBean.getOrderid());
        brSdkPay.setProductId(payBean.getProductId());
        brSdkPay.setProductName(payBean.getProductName());
        brSdkPay.setProductDesc(payBean.getProductDesc());
        // Every payment is sent as a single unit of the product.
        brSdkPay.setProductCount("1");
        // The amount is multiplied by 100.0 and sent as a decimal string, e.g. an amount of 6
        // becomes "600.0".
        brSdkPay.setProductPrice(String.valueOf(payBean.getAmount() * 100.0));
        // Currency name and exchange rate are fixed constants, not taken from payBean.
        brSdkPay.setCurrencyName("金币");
        brSdkPay.setExchangeRate("10");
        brSdkPay.setRoleId(payBean.getPlayerCode());
        brSdkPay.setRoleName(payBean.getPlayerName());
        brSdkPay.setServerId(payBean.getServerNum());
        brSdkPay.setServerName(payBean.getServerName());
        // The payment result comes back through onPayFinished as success, cancel or failure.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BRSdkApi.getInstance().onPay(brSdkPay);
            }
        });
    }

    @Override
    public void csdkExit(final Activity activity, ActionCallBack callBack) {
        Log.d(TAG, "csdkExit");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Whether the game actually exits is decided in onExitFinished, which calls
                // exit(), exitCancel() or exitFail on the host callback.
                BRSdkApi.getInstance().onExit();
            }
        });
    }


    @Override
    public void csdkLogout(Activity activity, ActionCallBack callBack) {
        Log.d(TAG, "csdkLogout");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Its outcome is reported through onLogoutFinished.
                BRSdkApi.getInstance().onLogout();
            }
        });
    }

    @Override
    public void csdkShowFloatView(Activity activity) {

    }

    @Override
    public void csdkCloseFloatView(Activity activity) {

    }


    @Override
    public void csdkOnAppAttachBaseContext(Application application, Context base) {

    }

    @Override
    public void csdkAppOnCreate(Application application) {
        // Logs with the application class name as its tag rather than TAG.
        Log.e("csdkAppOnCreate", application.getClass().getName());
    }


    @Override
    public void csdkOnBackPressed(Activity activity) {

    }

    @Override
    public void csdkOnConfigurationChanged(Activity activity, Configuration newConfig) {

    }
    @Override
    public void csdkOnAppConfigurationChanged(Application application, Configuration newConfig) {

    }

    @Override
    public void csdkOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Activity results are forwarded so that screens opened by the SDK receive their outcomes.
        BRSdkApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void csdkOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are forwarded in the same way, unchanged.
        BRSdkApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    public void csdkExitFinish(Activity activity) {

    }

    @Override
    public void csdkOnNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void csdkOnStart(Activity activity) {

    }

    @Override
    public void csdkOnResume(Activity activity) {

    }

    @Override
    public void csdkOnPause(Activity activity) {

    }

    @Override
    public void csdkOnStop(Activity activity) {

    }

    @Override
    public void csdkOnRestart(Activity activity) {

    }

    @Override
    public void csdkOnDestroy(Activity activity) {
        // Only logs; the SDK is not notified of the activity being destroyed.
        Log.d(TAG, "csdkOnDestroy:" + activity.getClass().getName());
    }

}
