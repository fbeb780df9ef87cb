/*
 * Checks ChannelSDK only through CsdkViewInf, the way the framework meets it: the class is loaded
 * by name, given a CallBackAll, and then driven action by action. BRSdkApi is one shared object.
 * Its answer and pay codes decide each outcome, and it keeps the last role, pay and results it was
 * sent, so tests set codes before acting and read those back afterward. The recorder turns every
 * callback into a string in told, and assertions compare the latest entry or the whole list.
 */
package com.lanritra.libs_channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.core.BRSdkApi;
import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.basicprj.inf.CsdkViewInf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelSDKTest {
    /**
     * setUp's csdkInit always adds authSuccess first, so every test starts with one entry.
     */
    private final List<String> told = new ArrayList<>();
    private CsdkLoginBean loginBean;
    private Activity activity;
    private CsdkViewInf sdk;

    /**
     * Failures are recorded with their code and message, so the assertions also pin the channel's
     * codes and texts.
     */
    private final CallBackAll recorder = new CallBackAll() {
        public void authSuccess() { told.add("authSuccess"); }
        public void authFail(int code, String msg) { told.add("authFail " + code + " " + msg); }
        public void loginSuccess(CsdkLoginBean bean) { loginBean = bean; told.add("loginSuccess"); }
        public void loginFail(int code, String msg) { told.add("loginFail " + code + " " + msg); }
        public void logoutSuccess() { told.add("logoutSuccess"); }
        public void logoutFaild(int code, String msg) { told.add("logoutFaild " + code + " " + msg); }
        public void paySuccess(String msg) { told.add("paySuccess"); }
        public void payCancel() { told.add("payCancel"); }
        public void payFail(int code, String msg) { told.add("payFail " + code + " " + msg); }
        public void exit() { told.add("exit"); }
        public void exitCancel() { told.add("exitCancel"); }
        public void exitFail(int code, String msg) { told.add("exitFail " + code + " " + msg); }
    };

    @Before
    public void setUp() {
        // BRSdkApi outlives each test, so both codes are reset before the channel is built; init
        // already reads the answer code.
        BRSdkApi.getInstance().setAnswerCode(BRSdkState.Code.success);
        BRSdkApi.getInstance().setPayCode(BRSdkState.Code.failure);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears any create time a previous test stored, so the fallback to the current time can
        // be seen.
        SpUtil.getInstance(activity).save("roleCreateTime", "");
        sdk = newChannel(recorder);
    }

    /** As the framework does: loads the class by name and hands it its callback. */
    private CsdkViewInf newChannel(CallBackAll callBack) {
        try {
            CsdkViewInf channel = (CsdkViewInf) Class.forName("com.lanritra.libs_channel.ChannelSDK")
                    .getDeclaredConstructor().newInstance();
            channel.csdkInit(activity, callBack);
            return channel;
        } catch (ReflectiveOperationException e) {
            // A missing class or constructor fails the test instead of being skipped.
            throw new AssertionError(e);
        }
    }

    private String last() {
        return told.get(told.size() - 1);
    }

    /**
     * Changes only later calls; pay outcomes follow the pay code instead.
     */
    private void answer(BRSdkState.Code code) {
        BRSdkApi.getInstance().setAnswerCode(code);
    }

    /**
     * Every role shares id r1 and level 12; only the type and the create time vary.
     */
    private RoleInfoBean role(int type, String createTime) {
        RoleInfoBean role = new RoleInfoBean();
        role.setRole_id("r1");
        role.setRole_level(12);
        role.setRole_type(type);
        role.setRoleCreateTime(createTime);
        return role;
    }

    @Test
    public void initReportsAuthSuccessOrTheInitError() {
        assertEquals("authSuccess", last());
        answer(BRSdkState.Code.failure);
        newChannel(recorder);
        // A failing init reports code 2 and a message that begins with "init err:".
        assertEquals("authFail 2 init err:stand-in answer: failure", last());
    }

    @Test
    public void loginFillsOpenIdAndUserIdWithTheUid() {
        sdk.csdkLogin(activity, null);
        assertEquals("loginSuccess", last());
        assertFalse(loginBean.getToken().isEmpty());
        assertFalse(loginBean.getOpenId().isEmpty());
        // The channel uses its uid for both ids.
        assertEquals(loginBean.getOpenId(), loginBean.getUserId());

        answer(BRSdkState.Code.failure);
        sdk.csdkLogin(activity, null);
        assertEquals("loginFail 2 login faile", last());
    }

    @Test
    public void logoutAndSwitchAccountReportLogout() {
        sdk.csdkLogout(activity, null);
        assertEquals("logoutSuccess", last());
        sdk.csdkSwitchAccount(activity, null);
        // Checks the whole list: switch account reports one logoutSuccess, like logout, and no
        // login follows.
        assertEquals("[authSuccess, logoutSuccess, logoutSuccess]", told.toString());

        answer(BRSdkState.Code.failure);
        sdk.csdkSwitchAccount(activity, null);
        assertEquals("logoutFaild 2 logout failed", last());
    }

    @Test
    public void roleUploadSendsTheRoleWithItsEvent() {
        // Indexed by role_type, so type 0 and type 5 both map to the other event.
        BRSdkRole.Event[] events = {BRSdkRole.Event.other, BRSdkRole.Event.create, BRSdkRole.Event.online,
                BRSdkRole.Event.levelUp, BRSdkRole.Event.offline, BRSdkRole.Event.other};
        for (int type = 0; type < events.length; type++) {
            sdk.csdkUpRoleMsg(activity, role(type, "1600000000"), null);
            BRSdkRole sent = BRSdkApi.getInstance().getLastRole();
            assertEquals(events[type], sent.getRoleEvent());
            assertEquals("r1", sent.getRoleId());
            // role_level 12 is sent as the text "12".
            assertEquals("12", sent.getRoleLevel());
            assertEquals("1600000000", sent.getCreateTime());
        }
    }

    @Test
    public void roleCreateTimeComesFromTheBeanElseStoredElseNow() {
        long before = System.currentTimeMillis() / 1000;
        // An empty bean time makes the channel use the current epoch seconds, checked between two
        // readings.
        sdk.csdkUpRoleMsg(activity, role(2, ""), null);
        long made = Long.parseLong(BRSdkApi.getInstance().getLastRole().getCreateTime());
        assertTrue(made >= before && made <= System.currentTimeMillis() / 1000);

        // A bean's own time wins, and is not stored.
        sdk.csdkUpRoleMsg(activity, role(2, "1500000000"), null);
        assertEquals("1500000000", BRSdkApi.getInstance().getLastRole().getCreateTime());

        // A new ChannelSDK reads the time saved by the first.
        CsdkViewInf next = newChannel(recorder);
        // A null time reads the stored value; getting the first call's time back proves the
        // "1500000000" call stored nothing.
        next.csdkUpRoleMsg(activity, role(2, null), null);
        assertEquals(String.valueOf(made), BRSdkApi.getInstance().getLastRole().getCreateTime());
    }

    @Test
    public void paySendsTheOrderAndReportsEachOutcome() {
        PayOrderInfoBean payBean = new PayOrderInfoBean();
        payBean.setAmount(6);
        payBean.setServerNum("s9");
        DeepCreateResponse order = new DeepCreateResponse();
        order.setOrderid("order-42");

        sdk.csdkPay(activity, payBean, order, null);
        BRSdkPay sent = BRSdkApi.getInstance().getLastPay();
        assertEquals("order-42", sent.getExtInfo());
        // The amount is multiplied by 100: 6 becomes "600.0", sent with a count of 1.
        assertEquals("600.0", sent.getProductPrice());
        assertEquals("1", sent.getProductCount());
        assertEquals("s9", sent.getServerId());
        // setUp left the pay code at failure, so the first pay fails with code 2.
        assertEquals("payFail 2 pay fail", last());

        BRSdkApi.getInstance().setPayCode(BRSdkState.Code.cancel);
        sdk.csdkPay(activity, payBean, order, null);
        assertEquals("payCancel", last());
        BRSdkApi.getInstance().setPayCode(BRSdkState.Code.success);
        sdk.csdkPay(activity, payBean, order, null);
        assertEquals("paySuccess", last());
    }

    @Test
    public void exitReportsEachOutcome() {
        sdk.csdkExit(activity, null);
        assertEquals("exit", last());
        answer(BRSdkState.Code.cancel);
        sdk.csdkExit(activity, null);
        assertEquals("exitCancel", last());
        answer(BRSdkState.Code.failure);
        sdk.csdkExit(activity, null);
        assertEquals("exitFail 2 exit err", last());
    }

    @Test
    public void activityAndPermissionResultsAreForwarded() {
        sdk.csdkOnActivityResult(activity, 7, Activity.RESULT_OK, new Intent());
        // The forwarded result reaches BRSdkApi with request code 7 and its result code.
        assertArrayEquals(new int[]{7, Activity.RESULT_OK}, BRSdkApi.getInstance().getLastActivityResult());
        int[] grants = {0, -1};
        sdk.csdkOnRequestPermissionsResult(activity, 8, new String[]{"a", "b"}, grants);
        // The grant array reaches BRSdkApi with its values and order unchanged.
        assertArrayEquals(grants, BRSdkApi.getInstance().getLastGrantResults());
    }

    @Test
    public void aNullCallBackStaysSilent() {
        CsdkViewInf silent = newChannel(null);
        silent.csdkLogin(activity, null);
        silent.csdkExit(activity, null);
        // A null callback makes the calls silent without failing; the one entry is setUp's
        // authSuccess from the other channel.
        assertEquals(1, told.size());
    }
}
