/*
 * Checks how SplashActivity reacts to the answer it gets from BRSdkApi. On success it starts the
 * activity named in the config and finishes. A refused answer, or a configured class that cannot
 * be loaded, leaves it open with nothing started. The BRSdkApi shown answers each call at once
 * through its listener, carrying the code set with setAnswerCode, so each test picks the outcome
 * by setting that code before building the activity.
 */
package com.lanritra.libs_channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.core.BRSdkApi;
import com.lanritra.basicprj.utils.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** A config whose MAIN_ACTIVITY_NAME names no class. */
    @Implements(FileUtil.class)
    public static class ShadowMissingMain {
        @Implementation
        public static String getStrConfigFassets(Context context, String key) {
            // Every call gets this same name, whatever context or key is passed, so any other
            // config value read during this test also becomes this name.
            return "com.lanritra.example.NoSuchActivity";
        }
    }

    @Before
    public void setUp() {
        // The code lives on a singleton that outlasts each test, so without this reset the cancel
        // set in refusedStartsNothing could carry into a later test.
        BRSdkApi.getInstance().setAnswerCode(BRSdkState.Code.success);
    }

    @Test
    public void agreedStartsTheConfiguredActivityAndFinishes() {
        // setup() runs the activity through create, start and resume. The started intent is read
        // straight afterwards, so the launch has to happen within those lifecycle calls.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent started = shadowOf(splash).getNextStartedActivity();
        // No shadow applies in this test, so this name comes from the real FileUtil config.
        assertEquals("com.lanritra.example.GameActivity", started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedStartsNothing() {
        // Set after setUp and before the build, so this is the answer the activity gets.
        BRSdkApi.getInstance().setAnswerCode(BRSdkState.Code.cancel);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    @Config(shadows = ShadowMissingMain.class, instrumentedPackages = "com.lanritra.basicprj.utils")
    public void aMainClassThatDoesNotLoadKeepsTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The answer is still success from setUp, so only the class that fails to load keeps
        // anything from starting.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
