/*
 * Drives the launcher entry point under Robolectric and checks its timed hand-off to the home
 * screen. launch resolves the package's launcher intent, asserts that it targets SplashActivity,
 * and builds the activity through create, start and resume. Each test then advances the main
 * looper by hand, either stopping short of the three-second mark or crossing it, so the timing is
 * checked without real waiting.
 */
package com.dortetra.lovelyricalvideomaker.activity;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity launch() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher entry no longer points at the splash, before any
        // timing is checked.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherOpensHomeAfterThreeSeconds() {
        SplashActivity splash = launch();
        // At 2900 ms, just under the delay, nothing may have started and the splash must still be
        // alive. The next 100 ms reaches exactly 3000 ms, when home must appear and the splash
        // finish.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnTheSplashKeepsHomeFromOpening() {
        SplashActivity splash = launch();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Back is pressed at 1000 ms, and then the looper runs 5000 ms more, well past the 3000 ms
        // mark, so any delayed start still queued would have fired and been caught.
        splash.onBackPressed();
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
