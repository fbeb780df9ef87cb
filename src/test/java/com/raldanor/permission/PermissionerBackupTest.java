/*
 * Drives Permissioner_backup through Robolectric's fake permission state and dialogs, acting for
 * both the user and Android. Each test builds a permissioner on a fresh Activity with request code
 * 9 and a callback that appends success or fail to results. It calls star, then answers the
 * recorded request with answer, presses dialog buttons with click, or returns from a settings
 * screen through onActivityResult. The tests cover one-at-a-time requests that skip granted
 * permissions, an intro dialog shown only on a first run, a repeat request after a denial, a
 * settings dialog after a permanent denial, and the overlay setting.
 */
package com.raldanor.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionerBackupTest {
    /**
     * Used for both the permission request and the settings screen, and checked against each.
     */
    private static final int CODE = 9;
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String AUDIO = Manifest.permission.RECORD_AUDIO;
    private static final String CONTACTS = Manifest.permission.READ_CONTACTS;

    private Activity activity;
    /**
     * Appended to by the callback, so its toString gives the order of outcomes, as in [success,
     * fail].
     */
    private final List<String> results = new ArrayList<>();
    private final PUDOnRequestPermissionsResultCallback callback = new PUDOnRequestPermissionsResultCallback() {
        public void onSuccess() { results.add("success"); }
        public void onFail() { results.add("fail"); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Permissioner_backup permissioner(String... permissions) {
        return new Permissioner_backup(permissions, activity, CODE, callback);
    }

    private ShadowActivity.PermissionsRequest lastRequest() {
        return shadowOf(activity).getLastRequestedPermission();
    }

    /** The user answers the system dialog, and Android hands the result on. */
    private void answer(Permissioner_backup permissioner, String permission, boolean grant) {
        if (grant) {
            // Granting first keeps the fake grant state in line with the result array, so any
            // permission check the permissioner makes agrees with the answer passed in.
            shadowOf(activity.getApplication()).grantPermissions(permission);
        }
        permissioner.onRequestPermissionsResult(CODE, new String[]{permission},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    private void click(int which) {
        // Idling first lets a dialog shown through the main looper appear; idling afterwards runs
        // the work the click handler posts.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksOneByOneSkippingGrantedOnesThenSucceeds() {
        shadowOf(activity.getApplication()).grantPermissions(AUDIO);
        Permissioner_backup permissioner = permissioner(CAMERA, AUDIO, CONTACTS);
        // With false there is no intro dialog, so CAMERA is requested at once.
        permissioner.star(false);
        ShadowActivity.PermissionsRequest first = lastRequest();
        assertEquals(CODE, first.requestCode);
        assertEquals(CAMERA, first.requestedPermissions[0]);
        assertEquals(1, first.requestedPermissions.length);

        // A second star while the first runs changes nothing.
        permissioner.star(false);
        // No new request was recorded, so the same request object is still the last one.
        assertSame(first, lastRequest());

        answer(permissioner, CAMERA, true);
        // AUDIO, granted before the start, is skipped, and no outcome is reported until the last
        // permission is answered.
        assertEquals(CONTACTS, lastRequest().requestedPermissions[0]);
        assertTrue(results.isEmpty());
        answer(permissioner, CONTACTS, true);
        assertEquals("[success]", results.toString());
    }

    @Test
    public void anEmptyListSucceedsAtOnce() {
        // With no permissions, success comes at once even with the intro flag set, and no dialog
        // is shown.
        permissioner().star(true);
        assertEquals("[success]", results.toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void introDialogShowsOnceAndItsCancelFails() {
        permissioner(CAMERA).star(true);
        // Cancelling the intro dialog reports fail and asks Android for nothing.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[fail]", results.toString());
        assertNull(lastRequest());

        // Clearing the recorded dialogs makes the next null check see only dialogs from the second
        // run.
        ShadowAlertDialog.reset();
        // A new Permissioner_backup skips the intro, so whatever records that the intro was shown
        // outlives the first instance.
        permissioner(CAMERA).star(true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(CAMERA, lastRequest().requestedPermissions[0]);
    }

    @Test
    public void aDenialAsksAgainAndDontAskAgainOffersTheSettings() {
        Permissioner_backup permissioner = permissioner(CAMERA);
        permissioner.star(true);
        click(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest first = lastRequest();

        // With a rationale to show, the denial counts as one that may be asked again, so CAMERA is
        // requested anew.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        answer(permissioner, CAMERA, false);
        assertNotSame(first, lastRequest());
        assertEquals(CAMERA, lastRequest().requestedPermissions[0]);

        // "Don't ask again": the dialog leads to the app's settings, and the grant made there is
        // picked up on return.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        answer(permissioner, CAMERA, false);
        click(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The settings screen is opened for a result under the same code that onActivityResult is
        // given below.
        assertEquals(CODE, settings.requestCode);
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        // RESULT_CANCELED still ends in success, so on return the grant state decides, not the
        // result code.
        permissioner.onActivityResult(CODE, Activity.RESULT_CANCELED, null);
        assertEquals("[success]", results.toString());

        // Asked for again later, the dialog comes at once. A back press leaves it up, and its
        // cancel ends the run with onFail.
        shadowOf(activity.getApplication()).denyPermissions(CAMERA);
        permissioner.star(false);
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(DialogInterface.BUTTON_NEGATIVE);
        // The earlier success stays in results; this second run adds the fail.
        assertEquals("[success, fail]", results.toString());
    }

    @Test
    public void overlayMarkerGoesThroughItsSettingsScreen() {
        ShadowSettings.setCanDrawOverlays(false);
        // This string is not an Android permission; the permissioner takes it as a marker for the
        // draw-over-other-apps setting.
        Permissioner_backup permissioner = permissioner("ACTION_MANAGE_OVERLAY_PERMISSION");
        permissioner.star(false);
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.intent.getAction());
        // The screen is opened for this app through a package: URI.
        assertEquals("package:" + activity.getPackageName(), opened.intent.getDataString());

        // Back without allowing: the screen opens again.
        permissioner.onActivityResult(CODE, Activity.RESULT_CANCELED, null);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // No outcome is reported while the setting stays off.
        assertTrue(results.isEmpty());

        ShadowSettings.setCanDrawOverlays(true);
        // Once overlays are allowed, the return reports success.
        permissioner.onActivityResult(CODE, Activity.RESULT_OK, null);
        assertEquals("[success]", results.toString());
    }
}
