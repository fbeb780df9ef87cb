/*
 * Runs the app under Robolectric the way a device would. It resolves the manifest's launch intent,
 * builds each activity and follows every activity it starts by name, then grants whatever the last
 * activity asked for and pumps the main looper until the image loader reports. BRSdkApi is one
 * shared object, and its answer code is set to success before any activity runs, because the
 * channel's init reads it during the first activity's setup.
 */
package com.lanritra.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.core.BRSdkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * Starts the module as Android would, under Robolectric: the launcher intent of the manifest, then
 * each activity that is started, with the user agreeing and granting the permission. The log goes
 * to the console. Run it with: mvn test -Dtest=ExampleLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {

    @Test
    public void start() throws Exception {
        // Sends every android.util.Log call, including the GameActivity lines polled below, to the
        // console.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // The user agrees to the channel's user agreement.
        BRSdkApi.getInstance().setAnswerCode(BRSdkState.Code.success);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Follows each activity started by name; a permission request is answered below.
        while (intent != null && intent.getComponent() != null) {
            System.out.println("== starting " + intent.getComponent().getClassName());
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start and resume and makes the activity visible, so onCreate's
            // channel calls and its permission request happen here.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Returns and removes the next intent the activity started, or null, which ends the
            // loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }

        // The user grants each permission the activity asks for.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            // One PERMISSION_GRANTED per requested name, in the same order, as Android would
            // deliver it.
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }

        // Lets the image loader's thread finish and its result reach the main thread.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("GameActivity").stream().noneMatch(log -> log.msg.startsWith("image ")); i++) {
            // Each round runs the tasks posted to the main looper and then waits 20 ms, for at
            // most 500 rounds or about ten seconds. Any GameActivity log starting with "image "
            // ends the loop early, and the loaded, failed and not-written logs all match.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("== done");
    }
}
