/*
 * Shows the SDK's protocol prompt at launch and, once the user agrees, starts the main activity
 * named in an assets config entry. The listener is registered before onProtocol so that the
 * protocol result reaches it.
 */
package com.lanritra.libs_channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.core.BRSdkApi;
import com.brsdk.android.event.BREventListener;
import com.lanritra.basicprj.utils.FileUtil;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Only onProtocolEnd acts here; every other callback is left empty.
        BRSdkApi.getInstance().setEventListener(new BREventListener() {
            @Override
            public void onInitFinished(BRSdkState state) {

            }

            @Override
            public void onExitFinished(BRSdkState state) {

            }

            @Override
            public void onLoginFinished(BRSdkState state, BRSdkUser userInfo) {

            }

            @Override
            public void onLogoutFinished(BRSdkState state) {

            }

            @Override
            public void onPayFinished(BRSdkState state, BRSdkPay payInfo) {

            }

            @Override
            public void onUpRoleFinished(BRSdkState state, BRSdkRole roleInfo) {

            }

            @Override
            public void onProtocolEnd(BRSdkState state) {
                // Any code other than success leaves this screen open with nothing launched.
                if (state.getCode() == BRSdkState.Code.success) {
                    Log.d("ChannelSDK", "用户同意协议");
                    startMain();
                } else {
                    Log.d("tag", "拒绝协议");
                }

            }
        });
        BRSdkApi.getInstance().onProtocol();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void startMain() {
        // The config value must be a fully qualified class name for Class.forName to resolve it.
        String activityName = FileUtil.getStrConfigFassets(this, "MAIN_ACTIVITY_NAME");
        Class<?> mainClass;
        try {
            mainClass = Class.forName(activityName);
            Intent intent = new Intent(this, mainClass);
            startActivity(intent);
            // Finishing removes the splash screen from the back stack, so pressing Back in the
            // main activity does not return here.
            this.finish();
        } catch (ClassNotFoundException e) {
            // configured main activity not found; stay on the splash screen
        }


    }
}
