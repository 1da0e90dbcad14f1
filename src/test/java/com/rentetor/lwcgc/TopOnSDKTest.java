/*
 * Exercises TopOnSDK's ad entry points on a launched AppActivity with time driven by hand:
 * StandInAd loads report after LOAD_MS and shows end after PLAY_MS of the main looper's clock.
 * What the game is told is read from statements logged under the bridge's tag, and what is on
 * screen from the frame's children. Setup idles one LOAD_MS so loads begun during launch have
 * reported.
 */
package com.rentetor.lwcgc;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;

import d.b.a.d.c_2;
import d.b.d.b.StandInAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopOnSDKTest {
    private AppActivity activity;
    private FrameLayout frame;

    @Before
    public void startAppAndLoadAds() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        frame = activity.getFrame();
        idle(StandInAd.LOAD_MS);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Bridge statements in log order; each test expects the list to start empty.
     */
    private static List<String> game() {
        List<String> statements = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            statements.add(item.msg);
        }
        return statements;
    }

    private FrameLayout.LayoutParams onlyChild(Class<?> type) {
        assertEquals(1, frame.getChildCount());
        assertEquals(type, frame.getChildAt(0).getClass());
        return (FrameLayout.LayoutParams) frame.getChildAt(0).getLayoutParams();
    }

    @Test
    public void splashShowsOnTheFrameUntilItsCountdownEnds() {
        // Here init and a LOAD_MS idle come before loadSplashAd, which is expected to put the
        // splash container on the frame at once while the game hears nothing until PLAY_MS passes.
        TopOnSDK.initSplashAd();
        idle(StandInAd.LOAD_MS);
        TopOnSDK.loadSplashAd();
        assertEquals(TopOnSDK.mFrameLayout, frame.getChildAt(0));
        assertEquals(2, TopOnSDK.mFrameLayout.getChildCount()); // activity_splashad and the ad
        assertTrue(game().isEmpty());
        idle(StandInAd.PLAY_MS);
        assertEquals(0, frame.getChildCount());
        assertEquals(Arrays.asList("nativeData.onSplashFinish()"), game());

        // the game asks first: the splash goes on the frame as soon as it shows
        TopOnSDK.loadSplashAd();
        // Asked first, the splash shows after the LOAD_MS idle; its end brings the statement count
        // to 2.
        TopOnSDK.initSplashAd();
        idle(StandInAd.LOAD_MS);
        assertEquals(TopOnSDK.mFrameLayout, frame.getChildAt(0));
        idle(StandInAd.PLAY_MS);
        assertEquals(0, frame.getChildCount());
        assertEquals(2, game().size());
    }

    @Test
    public void bannerAtTheBottomOrAtAGivenHeight() {
        // A height of 0 pins the c_2 to the bottom; 240 instead centres it vertically with a top
        // margin of 240.
        TopOnSDK.showBanner(0);
        assertEquals(Gravity.BOTTOM, onlyChild(c_2.class).gravity);
        TopOnSDK.hideBanner();
        assertEquals(0, frame.getChildCount());

        TopOnSDK.showBanner(240);
        FrameLayout.LayoutParams lp = onlyChild(c_2.class);
        assertEquals(Gravity.CENTER_VERTICAL, lp.gravity);
        assertEquals(240, lp.topMargin);
        TopOnSDK.hideBanner();

        TopOnSDK.showShortBanner();
        // The short banner's height follows the screen: 150 with default qualifiers, 100 on the
        // w600dp-h1200dp screen of the next test.
        assertEquals(150, onlyChild(c_2.class).height);
        TopOnSDK.hideShortBanner();
        assertEquals(0, frame.getChildCount());
    }

    @Test
    @Config(qualifiers = "w600dp-h1200dp")
    public void shortBannerIsLowerOnAMidSizedFrame() {
        TopOnSDK.showShortBanner();
        assertEquals(100, onlyChild(c_2.class).height);
        TopOnSDK.hideShortBanner();
    }

    @Test
    public void feedIsRenderedShownClickableAndReplaced() {
        TopOnSDK.showFeed();
        FrameLayout.LayoutParams lp = onlyChild(ATNativeAdView.class);
        assertEquals(Gravity.BOTTOM, lp.gravity);
        // The feed sits at the bottom, a third of the display height plus 50 tall; a 1200-pixel
        // display would give 450.
        assertEquals(activity.getWindowManager().getDefaultDisplay().getHeight() / 3 + 50, lp.height);
        ATNativeAdView feed = (ATNativeAdView) frame.getChildAt(0);
        // Clicking the title reaches the ad's click listener, seen as a TOPON log line starting
        // with native ad onAdClicked.
        feed.findViewById(R.id.native_ad_title).performClick();
        assertTrue(ShadowLog.getLogsForTag("TOPON").stream().anyMatch(item -> item.msg.startsWith("native ad onAdClicked")));

        TopOnSDK.hideFeed();
        assertEquals(0, frame.getChildCount());
        // After hiding and one more load period, showFeed is expected to put up a new
        // ATNativeAdView, not reuse the old one.
        idle(StandInAd.LOAD_MS);
        TopOnSDK.showFeed();
        assertTrue(frame.getChildAt(0) != feed);
        TopOnSDK.hideFeed();

        TopOnSDK.showFeed2();
        onlyChild(ATNativeAdView.class);
        TopOnSDK.hideFeed2();
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void interstitialClosesBackToTheGameAndLoadsWhenNoneIsReady() {
        TopOnSDK.showInteractionAd();
        idle(StandInAd.PLAY_MS);
        assertEquals(Arrays.asList("nativeData.closeInteractionAd()"), game());

        TopOnSDK.showInteractionAd2();
        // A second call before the first show ends adds no extra close: two calls give one
        // statement (2 in all), and a later call adds the third.
        TopOnSDK.showInteractionAd2();
        idle(StandInAd.PLAY_MS);
        assertEquals(2, game().size());
        TopOnSDK.showInteractionAd2();
        idle(StandInAd.PLAY_MS);
        assertEquals(3, game().size());
    }

    @Test
    public void fullScreenVideoWatchedToTheEnd() throws Exception {
        TopOnSDK.showFullScreenAd();
        TopOnSDK.showFullScreenAd2();
        idle(StandInAd.PLAY_MS);
        assertEquals(Arrays.asList("nativeData.onFullScreenAdEnd({\"placement_id\":\"b600ab5da5a2c0\"},1);",
                "nativeData.onFullScreenAdEnd({\"placement_id\":\"b600ab5e3f27cc\"},1);"), game());
    }

    @Test
    public void rewardedVideoFailsUntilLoadedThenRewardsThePlayer() throws Exception {
        TopOnSDK.setRewardID("player-7");
        TopOnSDK.showRewardAd();
        // Even after setup's idle the first show fails at once; only after one more LOAD_MS does a
        // show succeed.
        assertEquals(Arrays.asList("nativeData.onWatchVideoFail(1)"), game());

        idle(StandInAd.LOAD_MS);
        TopOnSDK.showRewardAd();
        idle(StandInAd.PLAY_MS);
        String success = game().get(1);
        assertTrue(success, success.startsWith("nativeData.onWatchVideoSuc({") && success.endsWith("},0);"));
        // The JSON is cut from the first '(' to the last ',', dropping the trailing 0 argument.
        JSONObject adInfo = new JSONObject(success.substring(success.indexOf('(') + 1, success.lastIndexOf(',')));
        assertEquals("b600ab4fd2b76a", adInfo.getString("placement_id"));
        assertEquals("player-7", adInfo.getString("user_id"));
        assertEquals("player-7", adInfo.getString("user_custom_data"));
    }

    @Test
    public void channelNameByWhereThePlayerCameFrom() {
        // Read pairwise by index: 1 to 6 each have a name, while 0, 7, 99 and 4101 fall back to
        // qt. From 100 on the values probe band edges, e.g. 1000 is still dy and 1001 already ks.
        int[] from = {0, 1, 2, 3, 4, 5, 6, 7, 99, 100, 1000, 1001, 2000, 2001, 3000, 3001, 4000, 4001, 4100, 4101};
        String[] channel = {"qt", "gf", "yyb", "hw", "oppo", "dc", "vivo", "qt", "qt", "dy", "dy", "ks", "ks",
                "csj", "csj", "gdt", "gdt", "ksroi2", "ksroi2", "qt"};
        for (int i = 0; i < from.length; i++) {
            assertEquals("from " + from[i], channel[i], TopOnSDK.getTopOnChannelName(from[i]));
        }
    }
}
