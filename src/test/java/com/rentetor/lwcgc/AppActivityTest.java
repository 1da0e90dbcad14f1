/*
 * Launches AppActivity and checks both SDK classes were set up: SysTools finds the app's own
 * package, and after one load period TopOnSDK.anyThinkNativeAdView belongs to the activity with
 * one child.
 */
package com.rentetor.lwcgc;

import android.os.Looper;

import d.b.d.b.StandInAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void appStartsWithSysToolsAndTopOnInitialised() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertTrue(SysTools.checkAppInstalled(activity.getPackageName()));

        // A callback posted LOAD_MS ahead, as StandInAd loads are, runs only once the main
        // looper's clock has been idled this far.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInAd.LOAD_MS));
        assertSame(activity, TopOnSDK.anyThinkNativeAdView.getContext());
        assertEquals(1, TopOnSDK.anyThinkNativeAdView.getChildCount());
    }
}
