/*
 * Connects a Cocos2d-x JavaScript game to the AnyThink ad library. init stores the hosting
 * activity, sets placement ids and starts loading the interstitial, banner, native feed and
 * full-screen placements; the reward placement loads only once setRewardID supplies a user id. The
 * game then calls the static show and hide methods. View changes run through appthis.runOnUiThread
 * on the activity's frame, and results go back to the script as nativeData calls passed to
 * Cocos2dxJavascriptJavaBridge.evalString inside appthis.runOnGLThread. All state sits in static
 * fields, so init must run before any method that uses appthis.
 */
package com.rentetor.lwcgc;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.a_2;
import com.anythink.nativead.api.e_2;
import com.anythink.nativead.api.f_2;
import com.anythink.nativead.api.h_2;
import com.anythink.network.toutiao.TTATRequestInfo;
import com.rentetor.lwcgc.service.SDKClass;

import d.b.a.d.c_2;
import d.b.d.b.k;
import d.b.d.b.m;
import d.b.d.b.o;
import d.b.i.d.b_2;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Of all methods, only init, initNativeAd and initNativeAd2 need an instance, and init calls the
 * other two; every other method is static and reads the fields init filled in.
 */
public class TopOnSDK extends SDKClass {
    private static final String TAG = "TOPON";

    /**
     * Hosting activity set by init. It supplies the threads, the window metrics and the frame that
     * every ad view is added to or removed from.
     */
    private static AppActivity appthis;

    private static boolean bShowBanner = false;
    private static boolean bShowShortBanner = false;

    /**
     * Interstitial and full-screen placements share the type d.b.e.d.a_2 and the listener type
     * d.b.e.d.c_2. Each instance is built with its own placement id in the matching load method.
     */
    private static d.b.e.d.a_2 mInterstitialAd = null;
    private static d.b.e.d.a_2 mInterstitialAd2 = null;
    private static d.b.g.d.a_2 mRewardVideoAd = null;
    private static d.b.e.d.a_2 mFullVideoAd = null;
    private static d.b.e.d.a_2 mFullVideoAd2 = null;

    /**
     * hideBanner and hideShortBanner replace these with new instances instead of reattaching the
     * old ones.
     */
    private static c_2 mBannerView = null;
    private static c_2 mShortBannerView = null;

    /**
     * Container that initSplashAd builds from R.layout.activity_splashad. It is passed to
     * splashAd.a when the splash loads, and splashView points to the same object until
     * goToMainActivity clears it.
     */
    public static RelativeLayout mFrameLayout = null;
    private static View splashView = null;
    private static d.b.i.d.a_2 splashAd = null;

    /**
     * showNativeAd and showNativeAd2 create these views, but only showFeed and showFeed2 attach
     * them to the frame. A null view means hideFeed or hideFeed2 detached it and a reload is
     * pending.
     */
    static ATNativeAdView anyThinkNativeAdView = null;
    static h_2 mNativeAd = null;
    static ATNativeAdView anyThinkNativeAdView2 = null;
    static h_2 mNativeAd2 = null;

    /**
     * Native loaders created by initNativeAd and initNativeAd2. loadFeedAd and loadFeedAd2 do
     * nothing while these are null.
     */
    private static a_2 atNatives = null;
    private static a_2 atNatives2 = null;
    private static k atMediationRequestInfo = null;

    private static boolean bIsPlayRewardVideo = false;
    private static String failCall = "nativeData.onWatchVideoFail()";
    private static String sucCall = "nativeData.onWatchVideoSuc()";
    /**
     * Set by setRewardID and sent as both user_id and user_custom_data when loadRewardAd builds
     * its map. It stays null until setRewardID runs.
     */
    private static String ttUserId;
    private static String topOnRewardID;
    private static String topOnInterstitialAdID;
    private static String topOnInterstitialAdID2;
    private static String topOnFeedID;
    private static String topOnFeedID2;
    private static String topOnBannerID;
    private static String topOnShortBannerID;
    private static String topOnSplashID;
    private static String topOnFullID;
    private static String topOnFullID2;
    private static String topOnFullVideoAd;

    /**
     * Flags reset before each show, set by ad listeners and read when the ad closes. sucCallBack
     * reads iClickRewardedVideoAdClosed, both full-screen close handlers read
     * iFinishWatchFullVideoAd, and the reward close handler reads rewardFinish.
     */
    private static int iClickRewardedVideoAdClosed = 0;
    private static int iFinishWatchFullVideoAd = 0;
    private static int rewardFinish = 0;
    private static boolean bHaveSplashView = true;

    /**
     * Set by loadSplashAd when the script asks for the splash but splashView is null. The splash
     * listener's b method and goToMainActivity read it to decide whether to attach the view or
     * still signal onSplashFinish.
     */
    private static boolean bAutoShowSplashView = false;

    /**
     * Reports a failed reward to the script with a numeric status. The status is 1 when
     * showRewardAd finds no ready ad, and 2 when the ad closes before listener method c set
     * rewardFinish.
     */
    private static void failCallBack(final int status) {
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.onWatchVideoFail(%d)", status));
            }
        });
    }
    /**
     * Reports a granted reward. The ad info's toString text goes into the script call as it is,
     * followed by iClickRewardedVideoAdClosed, so the script gets 1 if listener method d fired
     * during this showing and 0 otherwise. The text is captured before the hop to the GL thread,
     * so the Runnable holds only a final local.
     */
    private static void sucCallBack(final d.b.d.b.b_2 adInfo ) {
        final String infoText = adInfo.toString();
        Log.d(TAG, "下发激励的时候会回调:" +infoText );
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.onWatchVideoSuc(%s,%d);", infoText,iClickRewardedVideoAdClosed));
            }
        });
    }

    @Override
    public void init(Context context) {
        // The cast requires an AppActivity. Any other context throws ClassCastException here,
        // before anything else is set up.
        appthis = (AppActivity) context;

        // The load calls at the end of init read these ids, so every assignment must come before
        // them.
        topOnFeedID =  "b600ab554f2dfe";

        topOnFeedID2 =  "b605c8d33468f6";

        topOnRewardID = "b600ab4fd2b76a";

        topOnInterstitialAdID =  "b600ab567aa41d";

        topOnInterstitialAdID2 =  "b605c8d0962f14";

        topOnShortBannerID =  "b600ab5b23a20d";

        topOnBannerID =  "b600ab5963c539";

        topOnFullID = "b600ab5da5a2c0";

        topOnFullID2 = "b600ab5e3f27cc";

        topOnSplashID = "b600ab5ffdda03";


        m.b(false);
        m.a(appthis, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");

        // These loads run on the calling thread. Reward is left out because it needs the user id
        // from setRewardID.
        perloadInteractionAd();
        perloadInteractionAd2();
        loadBannerAd();
        loadShortBannerAd();
        // initNativeAd must precede loadFeedAd, and initNativeAd2 must precede loadFeedAd2, since
        // each load returns early while its loader field is null.
        initNativeAd();
        loadFeedAd();
        initNativeAd2();
        loadFeedAd2();
        loadFullScreenAd();
        loadFullScreenAd2();
    }

    /**
     * Builds the splash container, then starts a splash load for topOnSplashID with a
     * TTATRequestInfo passed alongside. Load error, listener c and the click callback all lead to
     * goToMainActivity. init does not call this method, but it must run after init because it
     * reads appthis and topOnSplashID.
     */
    public static void initSplashAd(){
        Log.d(TAG, "loadSplashAd: 初始化开屏广告1111");
        // The layout is inflated straight into mFrameLayout, and splashView aliases it.
        // showSplashView and goToMainActivity therefore act on the same container the ad renders
        // into.
        mFrameLayout = new RelativeLayout(appthis);
        RelativeLayout.inflate(appthis, R.layout.activity_splashad, mFrameLayout);
        splashView = mFrameLayout;

        // Declared locally, so it reaches only the constructor call below.
        k atMediationRequestInfo = new TTATRequestInfo("YOUR_PANGLE_APP_ID", "887425550", false);

        atMediationRequestInfo.setAdSourceId("292558");

        Log.d(TAG, "initSplashAd: 初始化开屏广告");
        splashAd = new d.b.i.d.a_2(appthis,topOnSplashID,atMediationRequestInfo,new b_2() {
            @Override
            public void a(o atAdError) {
                // splashView was set above, so goToMainActivity clears it and signals
                // onSplashFinish, and the game does not wait on a failed splash.
                Log.d(TAG, "加载开屏广告错误" + atAdError);
                goToMainActivity();
            }

            @Override
            public void b(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "显示开屏广告");
                Log.i("NativeSplashActivity", "Develop callback onAdShow:" + atAdInfo.toString());
                // Attaches the container only if loadSplashAd already asked for it. Otherwise the
                // view waits for loadSplashAd to attach it.
                if(bAutoShowSplashView){
                    showSplashView(splashView);
                }
            }

            @Override
            public void c(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "跳过");
                goToMainActivity();
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "开屏广告加载完成");
                // Rendering into mFrameLayout happens only when splashAd.b() is true; when it is
                // false, this listener does nothing further.
                if (splashAd.b()) {
                    Log.i(TAG, "SplashAd is ready to show.");

                    splashAd.a(appthis,mFrameLayout);
                }
            }

            @Override
            public void a(d.b.d.b.b_2 atAdInfo) {
                Log.i("NativeSplashActivity", "Develop callback onAdClick:" + atAdInfo.toString());
                goToMainActivity();
            }
        });
        splashAd.c();
    }

    /**
     * Returns early when the view already has a parent, since ViewGroup.addView throws
     * IllegalStateException for a child that is still attached. This lets loadSplashAd and the
     * splash listener both call it without coordinating.
     */
    private static void showSplashView(View splashView) {
        if(splashView.getParent() != null) {
            Log.d(TAG, "showSplashView 0");
            return;
        }
        Log.d(TAG, "showSplashView 1");
        appthis.getFrame().addView(splashView);
    }

    /**
     * With splashView present, it removes and clears the view, then signals the script. With no
     * view, it signals only if bAutoShowSplashView is set, so a second call stays silent unless
     * loadSplashAd armed the flag again. The flag is cleared in every case.
     */
    private static void goToMainActivity(){
        if(splashView != null){
            appthis.getFrame().removeView(splashView);
            splashView = null;
            onSplashFinish();
        }
        else if(bAutoShowSplashView){
            onSplashFinish();
        }
        bAutoShowSplashView = false;
    }

    /**
     * Runs on the UI thread once the script is ready for the splash. An existing splashView is
     * attached now; with bHaveSplashView false, onSplashFinish fires at once. Otherwise
     * bAutoShowSplashView is armed, so the listener's b method or goToMainActivity completes the
     * hand-off later.
     */
    public static void loadSplashAd(){
        Log.d(TAG, "loadSplashAd 0");
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(splashView != null){
                    Log.d(TAG, "loadSplashAd 1");
                    showSplashView(splashView);
                }
                else if(!bHaveSplashView){
                    Log.d(TAG, "loadSplashAd 2");
                    onSplashFinish();
                }
                else{
                    Log.d(TAG, "loadSplashAd 3");
                    bAutoShowSplashView = true;
                }
            }
        });
    }

    public static boolean hasSplashAd(){
        Log.d(TAG, "hasSplashAd " + bHaveSplashView);
        return false;
    }

    /**
     * Sends nativeData.onSplashFinish on the GL thread. It can be reached both from UI-thread code
     * and from splash listener callbacks.
     */
    private static void onSplashFinish(){
        appthis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onSplashFinish");
                Cocos2dxJavascriptJavaBridge.evalString("nativeData.onSplashFinish()");
            }
        });
    }

    /**
     * Builds a fresh banner view sized to the default display's pixel width and a fixed 300 px
     * height, wires its listener and calls c(). It does not attach the view; showBanner does that
     * with its own layout params, which replace these.
     */
    private static void loadBannerAd(){

        mBannerView = new c_2(appthis);
        mBannerView.setUnitId(topOnBannerID);

        WindowManager wm = appthis.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();

        int adHeight = 300;

        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(
                width,
                adHeight));


        mBannerView.setBannerAdListener(new d.b.a.d.b_2() {
            @Override
            public void a() {
                Log.d(TAG, "Banner加载成功回调:");
            }

            @Override
            public void b(o adError) {
                Log.d(TAG, "Banner加载失败回调:" +adError);
            }

            @Override
            public void c(d.b.d.b.b_2 adInfo) {
                Log.d(TAG, "Banner点击:" +adInfo);
            }

            @Override
            public void d(d.b.d.b.b_2 adInfo) {
                // Detaches the banner from its parent but keeps mBannerView set, so a later
                // showBanner, which adds only a parentless view, can attach it again.
                Log.d(TAG, "Banner关闭回调:" +adInfo);
                if(mBannerView!=null) {
                    if (mBannerView.getParent() != null) {
                        ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                    }
                }
            }

            @Override
            public void a(d.b.d.b.b_2 adInfo) {
                Log.d(TAG, "Banner自动刷新回调:" +adInfo);

            }

            @Override
            public void b(d.b.d.b.b_2 adInfo) {
                Log.d(TAG, "Banner展示回调:" +adInfo);
            }

            @Override
            public void a(o adError) {
                Log.d(TAG, "Banner自动刷新失败回调:" +adError);

            }
        });
        mBannerView.c();
    }

    /**
     * Creates the first full-screen placement, passes an empty map through a(localMap) and calls
     * c(). On close, the listener reports nativeData.onFullScreenAdEnd with the ad info and
     * iFinishWatchFullVideoAd, then calls c() again, the same call this method ends with.
     */
    public static void loadFullScreenAd(){

        mFullVideoAd = new d.b.e.d.a_2(appthis, topOnFullID);

        mFullVideoAd.a(new d.b.e.d.c_2() {
            @Override
            public void a() {
                Log.d(TAG, "全屏加载成功回调:");

            }

            @Override
            public void b(o adError) {
                Log.d(TAG, "全屏加载失败回调:" +adError);
            }

            @Override
            public void c(d.b.d.b.b_2 adInfo) {
                Log.d(TAG, "全屏关闭回调:" +adInfo);
                appthis.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "onFullScreenAdEnd");
                        // The flag is 1 only if listener method b ran after the last
                        // showFullScreenAd or showFullScreenAd2 reset it to 0.
                        Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.onFullScreenAdEnd(%s,%d);", adInfo.toString(), iFinishWatchFullVideoAd));
                    }
                });
                mFullVideoAd.c();
            }

            @Override
            public void d(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "全屏展示回调:" +atAdInfo);
            }

            @Override
            public void e(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "全屏点击:" +atAdInfo);
            }

            @Override
            public void a(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "全屏视频广告开始播放回调" + atAdInfo);

            }

            @Override
            public void b(d.b.d.b.b_2 atAdInfo) {
                // The same flag is set by loadFullScreenAd2's listener, so a finish on either
                // placement sets it.
                iFinishWatchFullVideoAd = 1;
                Log.d(TAG, "全屏视频广告播放结束回调" + atAdInfo);
            }

            @Override
            public void a(o adError) {
                Log.d(TAG, "全屏视频广告播放失败回调" + adError);

            }
        });
        HashMap<String, Object> localMap = new HashMap<>();
        mFullVideoAd.a(localMap);
        mFullVideoAd.c();
    }
    /**
     * Same flow as loadFullScreenAd for topOnFullID2 and mFullVideoAd2. It reports through the
     * same nativeData.onFullScreenAdEnd call and shares iFinishWatchFullVideoAd.
     */
    public static void loadFullScreenAd2(){

        mFullVideoAd2 = new d.b.e.d.a_2(appthis, topOnFullID2);

        mFullVideoAd2.a(new d.b.e.d.c_2() {
            @Override
            public void a() {
                Log.d(TAG, "全屏加载成功回调:");

            }

            @Override
            public void b(o adError) {
                Log.d(TAG, "全屏加载失败回调:" +adError);
            }

            @Override
            public void c(d.b.d.b.b_2 adInfo) {
                Log.d(TAG, "全屏关闭回调:" +adInfo);
                appthis.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "onFullScreenAdEnd");
                        Cocos2dxJavascriptJavaBridge.evalString(String.format("nativeData.onFullScreenAdEnd(%s,%d);", adInfo.toString(), iFinishWatchFullVideoAd));
                    }
                });
                mFullVideoAd2.c();
            }

            @Override
            public void d(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "全屏展示回调:" +atAdInfo);
            }

            @Override
            public void e(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "全屏点击:" +atAdInfo);
            }

            @Override
            public void a(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "全屏视频广告开始播放回调" + atAdInfo);

            }

            @Override
            public void b(d.b.d.b.b_2 atAdInfo) {
                iFinishWatchFullVideoAd = 1;
                Log.d(TAG, "全屏视频广告播放结束回调" + atAdInfo);
            }

            @Override
            public void a(o adError) {
                Log.d(TAG, "全屏视频广告播放失败回调" + adError);

            }
        });
        HashMap<String, Object> localMap = new HashMap<>();
        mFullVideoAd2.a(localMap);
        mFullVideoAd2.c();
    }

    /**
     * Picks the short banner height from the frame height: 150 px at 1920 or more, 100 px from 960
     * to 1919, and 150 px below 960. For example, a frame 1280 px tall gives 100. If the frame has
     * not been laid out yet, getHeight() returns 0 and the below-960 branch gives 150.
     */
    private static void loadShortBannerAd(){

        mShortBannerView = new c_2(appthis);
        mShortBannerView.setUnitId(topOnShortBannerID);

        WindowManager wm = appthis.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        Log.d(TAG, "loadShortBannerAd height："+appthis.getFrame().getHeight());
        int adHeight = 0;
        if(appthis.getFrame().getHeight() >= 1920) {
            adHeight = 150;
        }
        else if(appthis.getFrame().getHeight() >= 960) {
            adHeight = 100;
        }
        else{
            adHeight = 150;
        }

        mShortBannerView.setLayoutParams(new FrameLayout.LayoutParams(
                width,
                adHeight));


        mShortBannerView.setBannerAdListener(new d.b.a.d.b_2() {
            @Override
            public void a() {
                Log.d(TAG, "Banner加载成功回调:");
            }

            @Override
            public void b(o adError) {
                Log.d(TAG, "Banner加载失败回调:" +adError);
            }

            @Override
            public void c(d.b.d.b.b_2 adInfo) {
                Log.d(TAG, "Banner点击:" +adInfo);
            }

            @Override
            public void d(d.b.d.b.b_2 adInfo) {
                // As with the main banner, the view is detached but the field is kept, so
                // showShortBanner can add it again.
                Log.d(TAG, "Banner关闭回调:" +adInfo);
                if(mShortBannerView!=null) {
                    if (mShortBannerView.getParent() != null) {
                        ((ViewGroup) mShortBannerView.getParent()).removeView(mShortBannerView);
                    }
                }
            }

            @Override
            public void a(d.b.d.b.b_2 adInfo) {
                Log.d(TAG, "Banner自动刷新回调:" +adInfo);

            }

            @Override
            public void b(d.b.d.b.b_2 adInfo) {
                Log.d(TAG, "Banner展示回调:" +adInfo);
            }

            @Override
            public void a(o adError) {
                Log.d(TAG, "Banner自动刷新失败回调:" +adError);

            }
        });
        mShortBannerView.c();
    }

    /**
     * Builds a new reward ad for topOnRewardID on every call, wires the reward-tracking listener
     * and starts a load. The previous mRewardVideoAd, if any, is replaced in the field.
     */
    public static void loadRewardAd(){
        mRewardVideoAd = new d.b.g.d.a_2(appthis,topOnRewardID);

        mRewardVideoAd.a(new d.b.g.d.c_2() {
            @Override
            public void a() {
                Log.d(TAG, "激励加载成功回调");
            }

            @Override
            public void a(o adError, d.b.d.b.b_2 atAdInfo) {
                // Only logged; no callback reaches the script from this method.
                Log.d(TAG, "激励播放失败回调:" + atAdInfo + ";"+ adError );
            }

            @Override
            public void b(d.b.d.b.b_2 atAdInfo) {
                // Decides the outcome. rewardFinish is 1 only if listener c ran since showRewardAd
                // reset it, which leads to sucCallBack; otherwise failCallBack(2) runs. Then c()
                // is called again so the next showRewardAd can check b().
                Log.d(TAG, "激励关闭回调:" + atAdInfo);

                if(rewardFinish == 1) {
                    sucCallBack(atAdInfo);
                }else {
                    failCallBack(2);
                }
                mRewardVideoAd.c();

            }

            @Override
            public void c(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "下发激励的时候会回调:"+ atAdInfo);

                // The flag is only recorded here, so the close handler sends the single result for
                // this showing.
                rewardFinish = 1;
            }

            @Override
            public void d(d.b.d.b.b_2 atAdInfo) {
                // sucCallBack passes this value to the script as the second argument of
                // onWatchVideoSuc.
                iClickRewardedVideoAdClosed = 1;
                Log.d(TAG, "激励点击:"+ atAdInfo);
            }

            @Override
            public void e(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "激励开始播放回调:"+ atAdInfo);
            }

            @Override
            public void a(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "激励播放结束回调:"+ atAdInfo);

            }

            @Override
            public void a(o adError) {
                Log.d(TAG, "激励加载失败回调:"+ adError);
            }
        });

        // ttUserId is null when loadRewardAd runs before setRewardID, which happens when
        // showRewardAd finds no reward ad. The map then carries null values.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("user_id",ttUserId);
        localMap.put("user_custom_data",ttUserId);
        mRewardVideoAd.a(localMap);
        mRewardVideoAd.c();
    }

    /**
     * Stores the id and rebuilds the reward ad at once. Calling it again replaces any loaded
     * reward ad with a new one that carries the new id.
     */
    public static void setRewardID(String sRewardID) {
        Log.d(TAG, "激励视频id:" + sRewardID);

        ttUserId = sRewardID;
        loadRewardAd();
    }

    /**
     * Creates and loads the first interstitial. Load failure (b with an error) and close (c) both
     * send nativeData.closeInteractionAd, so the script resumes whether or not the ad showed; only
     * the close handler calls c() again.
     */
    public static void perloadInteractionAd(){
        mInterstitialAd = new d.b.e.d.a_2(appthis, topOnInterstitialAdID);

        mInterstitialAd.a(new d.b.e.d.c_2() {
            @Override
            public void a() {
                Log.d(TAG, "插屏加载成功回调:");

            }

            @Override
            public void b(o adError) {
                Log.d(TAG, "插屏加载失败回调:" +adError);
                appthis.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("nativeData.closeInteractionAd()");
                    }
                });
            }

            @Override
            public void c(d.b.d.b.b_2 adInfo) {
                Log.d(TAG, "插屏关闭回调:" +adInfo);
                appthis.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("nativeData.closeInteractionAd()");
                    }
                });
                mInterstitialAd.c();
            }

            @Override
            public void d(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "插屏展示回调:" +atAdInfo);
            }

            @Override
            public void e(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "插屏点击:" +atAdInfo);
            }

            @Override
            public void a(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "插屏视频广告开始播放回调" + atAdInfo);

            }

            @Override
            public void a(o adError) {
                Log.d(TAG, "插屏视频广告播放失败回调" + adError);

            }

            @Override
            public void b(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "插屏视频广告播放结束回调" + atAdInfo);
            }
        });
        HashMap<String, Object> localMap = new HashMap<>();
        mInterstitialAd.a(localMap);
        mInterstitialAd.c();
    }

    /**
     * Same flow as perloadInteractionAd for topOnInterstitialAdID2. Both placements report through
     * the same nativeData.closeInteractionAd, so the callback alone does not tell them apart.
     */
    public static void perloadInteractionAd2(){
        mInterstitialAd2 = new d.b.e.d.a_2(appthis, topOnInterstitialAdID2);

        mInterstitialAd2.a(new d.b.e.d.c_2() {
            @Override
            public void a() {
                Log.d(TAG, "插屏2加载成功回调:");

            }

            @Override
            public void b(o adError) {
                Log.d(TAG, "插屏2加载失败回调:" +adError);
                appthis.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("nativeData.closeInteractionAd()");
                    }
                });
            }

            @Override
            public void c(d.b.d.b.b_2 adInfo) {
                Log.d(TAG, "插屏2关闭回调:" +adInfo);
                appthis.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("nativeData.closeInteractionAd()");
                    }
                });
                mInterstitialAd2.c();
            }

            @Override
            public void d(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "插屏2展示回调:" +atAdInfo);
            }

            @Override
            public void e(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "插屏2点击:" +atAdInfo);
            }

            @Override
            public void a(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "插屏2视频广告开始播放回调" + atAdInfo);

            }

            @Override
            public void a(o adError) {
                Log.d(TAG, "插屏2视频广告播放失败回调" + adError);

            }

            @Override
            public void b(d.b.d.b.b_2 atAdInfo) {
                Log.d(TAG, "插屏2视频广告播放结束回调" + atAdInfo);
            }
        });
        HashMap<String, Object> localMap = new HashMap<>();
        mInterstitialAd2.a(localMap);
        mInterstitialAd2.c();
    }

    /**
     * Requests an ad sized to the default display width at a 3:2 ratio: width 1080 gives
     * key_height 720, with the int cast truncating the double. Success reaches the listener from
     * initNativeAd, which calls showNativeAd.
     */
    public static void loadFeedAd(){

        if (atNatives != null) {
            WindowManager wm = appthis.getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            double height = width / 1.5;
            Map<String, Object> localMap = new HashMap<>();
            localMap.put("key_width", width);
            localMap.put("key_height", (int) height);
            atNatives.a(localMap);
            atNatives.c();
        }
    }

    /**
     * Same as loadFeedAd but reads the width from DisplayMetrics.widthPixels. At 720 px, the
     * height is 480.
     */
    public static void loadFeedAd2(){

        if (atNatives2 != null) {
            DisplayMetrics dm = appthis.getResources().getDisplayMetrics();
            int widthPixels = dm.widthPixels;
            double height = widthPixels / 1.5;
            Map<String, Object> localMap = new HashMap<>();
            localMap.put("key_width", widthPixels);
            localMap.put("key_height", (int) height);
            atNatives2.a(localMap);
            atNatives2.c();
        }
    }

    /**
     * Its listener's a method calls showNativeAd, so every successful load rebuilds
     * anyThinkNativeAdView without attaching it, including the loads started by hideFeed.
     */
    public void initNativeAd(){
        atNatives = new a_2(appthis, topOnFeedID, new f_2() {
            @Override
            public void a() {
                Log.d(TAG, "信息流加载成功回调:");
                showNativeAd();
            }
            @Override
            public void a(o adError) {
                Log.d(TAG, "信息流加载失败回调:" +adError);
            }
        });
    }

    /**
     * Same as initNativeAd, for atNatives2 and showNativeAd2.
     */
    public void initNativeAd2(){
        atNatives2 = new a_2(appthis, topOnFeedID2, new f_2() {
            @Override
            public void a() {
                Log.d(TAG, "信息流加载成功回调:");
                showNativeAd2();
            }
            @Override
            public void a(o adError) {
                Log.d(TAG, "信息流加载失败回调:" +adError);
            }
        });
    }

    /**
     * Attaches nothing to the screen; it takes the loaded ad from atNatives.a(). If one is
     * returned, it replaces mNativeAd and anyThinkNativeAdView, sets the event and close
     * listeners, and renders into the view through NativeDemoRender; showFeed attaches the result
     * later. A null ad leaves both fields unchanged.
     */
    public static void showNativeAd(){

        if (atNatives == null) {
            return;
        }

        h_2 nativeAd = atNatives.a();

        if (nativeAd != null) {
            mNativeAd = nativeAd;
            anyThinkNativeAdView = new ATNativeAdView(appthis);
            mNativeAd.a(new e_2() {
                @Override
                public void a(ATNativeAdView atNativeAdView, d.b.d.b.b_2 atAdInfo) {
                    Log.i(TAG, "native ad onAdClicked:\n" + atAdInfo.toString());
                }
                @Override
                public void b(ATNativeAdView atNativeAdView, d.b.d.b.b_2 atAdInfo) {
                    Log.i(TAG, "native ad onAdImpressed:\n" + atAdInfo.toString());
                }

                @Override
                public void a(ATNativeAdView atNativeAdView) {
                    Log.i(TAG, "native ad onAdVideoEnd");
                }

                @Override
                public void b(ATNativeAdView atNativeAdView) {
                    Log.i(TAG, "native ad onAdVideoStart");

                }

                @Override
                public void a(ATNativeAdView atNativeAdView, int progress) {
                    Log.i(TAG, "native ad onAdVideoProgress:"+progress);

                }
            });

            // Removes the view from its parent but leaves anyThinkNativeAdView set. showFeed,
            // which adds only a parentless view, can therefore show this same ad again without a
            // new load.
            mNativeAd.a(new com.anythink.nativead.api.c_2() {
                @Override
                public void a(ATNativeAdView atNativeAdView, d.b.d.b.b_2 atAdInfo) {

                    Log.i(TAG, "native ad onAdCloseButtonClick");


                    if(atNativeAdView.getParent() != null) {
                        ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
                    }
                }
            });

            NativeDemoRender nativeRender = new NativeDemoRender(appthis);
            // The same NativeDemoRender instance both renders the view and supplies the click view
            // passed on the next line.
            nativeAd.a(anyThinkNativeAdView, nativeRender);
            nativeAd.a(anyThinkNativeAdView, nativeRender.getClickView(), null);
        }
    }

    /**
     * Same as showNativeAd, for atNatives2, mNativeAd2 and anyThinkNativeAdView2.
     */
    public static void showNativeAd2(){

        if (atNatives2 == null) {
            return;
        }

        h_2 nativeAd = atNatives2.a();

        if (nativeAd != null) {
            mNativeAd2 = nativeAd;
            anyThinkNativeAdView2 = new ATNativeAdView(appthis);
            mNativeAd2.a(new e_2() {
                @Override
                public void a(ATNativeAdView atNativeAdView, d.b.d.b.b_2 atAdInfo) {
                    Log.i(TAG, "native ad onAdClicked:\n" + atAdInfo.toString());
                }
                @Override
                public void b(ATNativeAdView atNativeAdView, d.b.d.b.b_2 atAdInfo) {
                    Log.i(TAG, "native ad onAdImpressed:\n" + atAdInfo.toString());
                }

                @Override
                public void a(ATNativeAdView atNativeAdView) {
                    Log.i(TAG, "native ad onAdVideoEnd");
                }

                @Override
                public void b(ATNativeAdView atNativeAdView) {
                    Log.i(TAG, "native ad onAdVideoStart");

                }

                @Override
                public void a(ATNativeAdView atNativeAdView, int progress) {
                    Log.i(TAG, "native ad onAdVideoProgress:"+progress);

                }
            });

            mNativeAd2.a(new com.anythink.nativead.api.c_2() {
                @Override
                public void a(ATNativeAdView atNativeAdView, d.b.d.b.b_2 atAdInfo) {

                    Log.i(TAG, "native ad onAdCloseButtonClick");


                    if(atNativeAdView.getParent() != null) {
                        ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
                    }
                }
            });

            NativeDemoRender nativeRender = new NativeDemoRender(appthis);
            nativeAd.a(anyThinkNativeAdView2, nativeRender);
            nativeAd.a(anyThinkNativeAdView2, nativeRender.getClickView(), null);
        }
    }

    /**
     * Adds the short banner at the bottom of the frame only when it exists and has no parent. A
     * null banner starts loadShortBannerAd instead, and nothing appears on this call. The height
     * follows the frame height the same way as in loadShortBannerAd.
     */
    public static void showShortBanner(){
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mShortBannerView != null && mShortBannerView.getParent() == null) {
                    bShowShortBanner = true;
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.BOTTOM;
                    lp.height = 150;
                    Log.d(TAG, "showShortBanner height："+appthis.getFrame().getHeight());
                    if(appthis.getFrame().getHeight() >= 1920) {
                        lp.height = 150;
                    }
                    else if(appthis.getFrame().getHeight() >= 960) {
                        lp.height = 100;
                    }
                    appthis.getFrame().addView(mShortBannerView, lp);
                    Log.d(TAG, "run: banner显示");
                } else if(mShortBannerView==null){
                    loadShortBannerAd();
                }
            }
        });
    }

    /**
     * Only an attached banner is removed, cleared and replaced through loadShortBannerAd. A banner
     * already detached by its close listener stays as it is.
     */
    public static void hideShortBanner(){
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bShowShortBanner = false;
                if(mShortBannerView!=null) {
                    if (mShortBannerView.getParent() != null) {
                        appthis.getFrame().removeView(mShortBannerView);
                        mShortBannerView = null;
                        loadShortBannerAd();
                    }
                }
            }
        });
    }

    /**
     * posY 0 pins the banner to the bottom. Any other value uses CENTER_VERTICAL with a top margin
     * of posY pixels, so posY 200 sets a 200 px margin. Nothing happens if the banner is already
     * attached.
     */
    public static void showBanner(final int posY){
        Log.d(TAG,"showBanner posY:" + posY);
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerView != null && mBannerView.getParent() == null) {
                    bShowBanner = true;
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if(posY == 0) {
                        lp.gravity = Gravity.BOTTOM;
                    }
                    else{
                        lp.gravity = Gravity.CENTER_VERTICAL;
                        lp.topMargin = posY;
                    }
                    appthis.getFrame().addView(mBannerView, lp);
                    Log.d(TAG, "run: banner显示");
                } else if(mBannerView==null){
                    loadBannerAd();
                }
            }
        });
    }

    /**
     * Mirrors hideShortBanner for mBannerView.
     */
    public static void hideBanner(){
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bShowBanner = false;
                if(mBannerView!=null) {
                    if (mBannerView.getParent() != null) {
                        appthis.getFrame().removeView(mBannerView);
                        mBannerView = null;
                        loadBannerAd();
                    }
                }
            }
        });
    }

    /**
     * Attaches the native view at the bottom of the frame, at full display width and one third of
     * the display height plus 50 px: a 1920 px display gives 1920 / 3 + 50 = 690. If the view is
     * null, loadFeedAd starts instead, and the view can appear only on a later call after the load
     * listener rebuilds it.
     */
    public static void showFeed(){
        Log.d(TAG, "showFeed");
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (anyThinkNativeAdView != null && anyThinkNativeAdView.getParent() == null) {

                    WindowManager wm = appthis.getWindowManager();
                    int width = wm.getDefaultDisplay().getWidth();
                    int height = wm.getDefaultDisplay().getHeight();

                    Log.d(TAG, "打开feed 成功");

                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width,
                            height / 3 + 50, Gravity.BOTTOM);
                    appthis.getFrame().addView(anyThinkNativeAdView, lp);
                }
                else if(anyThinkNativeAdView==null){
                    loadFeedAd();
                }
            }
        });
    }

    /**
     * Detaches and clears the view, then loads again. The load listener's showNativeAd builds the
     * next view, so a showFeed that runs before then finds null and starts another load.
     */
    public static void hideFeed(){
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(anyThinkNativeAdView!=null) {
                    if (anyThinkNativeAdView.getParent() != null) {
                        appthis.getFrame().removeView(anyThinkNativeAdView);
                        anyThinkNativeAdView = null;
                        Log.d(TAG, "关闭feed 成功");
                        loadFeedAd();
                    }
                }
            }
        });
    }

    /**
     * Same as showFeed, for anyThinkNativeAdView2 and loadFeedAd2.
     */
    public static void showFeed2(){
        Log.d(TAG, "showFeed");
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (anyThinkNativeAdView2 != null && anyThinkNativeAdView2.getParent() == null) {

                    WindowManager wm = appthis.getWindowManager();
                    int width = wm.getDefaultDisplay().getWidth();
                    int height = wm.getDefaultDisplay().getHeight();

                    Log.d(TAG, "打开feed 成功");

                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width,
                            height / 3 + 50, Gravity.BOTTOM);
                    appthis.getFrame().addView(anyThinkNativeAdView2, lp);
                }
                else if(anyThinkNativeAdView2==null){
                    loadFeedAd2();
                }
            }
        });
    }

    /**
     * Same as hideFeed, for the second native placement.
     */
    public static void hideFeed2(){
        appthis.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(anyThinkNativeAdView2!=null) {
                    if (anyThinkNativeAdView2.getParent() != null) {
                        appthis.getFrame().removeView(anyThinkNativeAdView2);
                        anyThinkNativeAdView2 = null;
                        Log.d(TAG, "关闭feed 成功");
                        loadFeedAd2();
                    }
                }
            }
        });
    }

    /**
     * Resets iFinishWatchFullVideoAd before showing. When b() is false, it calls c() instead,
     * shows nothing, and the script gets no callback from this path. mFullVideoAd must already
     * have been built by init, or the b() call throws NullPointerException.
     */
    public static void showFullScreenAd(){
        iFinishWatchFullVideoAd = 0;

        if (mFullVideoAd.b()) {
            mFullVideoAd.a(appthis);
        } else {
            mFullVideoAd.c();
        }
    }

    /**
     * Same as showFullScreenAd for mFullVideoAd2, resetting the shared flag.
     */
    public static void showFullScreenAd2(){
        iFinishWatchFullVideoAd = 0;

        if (mFullVideoAd2.b()) {
            mFullVideoAd2.a(appthis);
        } else {
            mFullVideoAd2.c();
        }
    }

    /**
     * Shows the ad when b() is true. Otherwise it calls c() and returns, and
     * nativeData.closeInteractionAd then arrives only if that load fails.
     */
    public static void showInteractionAd(){
        if (mInterstitialAd.b()) {
            mInterstitialAd.a(appthis);
        } else {
            mInterstitialAd.c();
        }
    }

    public static void showInteractionAd2(){
        if (mInterstitialAd2.b()) {
            mInterstitialAd2.a(appthis);
        } else {
            mInterstitialAd2.c();
        }
    }

    /**
     * Maps a number to a short code, checking ranges first and then exact values 1 to 6. For
     * example, 1500 gives ks, 250 gives dy and 4050 gives ksroi2. Anything unmatched, such as 0 or
     * 4101, keeps the default qt. The ranges do not overlap, so the order of the checks does not
     * change the result.
     */
    public static String getTopOnChannelName(int from) {
        String sChannelName = "qt";
        if (from >= 2001 && from <= 3000) {
            sChannelName = "csj";
        }else if(from >= 1001 && from <= 2000) {
            sChannelName = "ks";
        }else if(from >= 100 && from <= 1000) {
            sChannelName = "dy";
        }else if(from >= 3001 && from <= 4000) {
            sChannelName = "gdt";
        }else if(from >= 4001 && from <= 4100) {
            sChannelName = "ksroi2";
        }else if(from == 1) {
            sChannelName = "gf";
        }else if(from == 2) {
            sChannelName = "yyb";
        }else if(from == 3) {
            sChannelName = "hw";
        }else if(from == 4) {
            sChannelName = "oppo";
        }else if(from == 5) {
            sChannelName = "dc";
        }else if(from == 6) {
            sChannelName = "vivo";
        }

        return sChannelName;
    }

    /**
     * When the ad is ready, it resets the per-showing flags before a(appthis), so the close
     * handler judges only this showing. Otherwise the script gets failCallBack(1) at once, and a
     * load starts: a new ad via loadRewardAd if none exists, else c() on the existing one.
     */
    public static void showRewardAd(){
        if (mRewardVideoAd != null && mRewardVideoAd.b()) {
            bIsPlayRewardVideo = false;
            iClickRewardedVideoAdClosed = 0;
            rewardFinish = 0;
            mRewardVideoAd.a(appthis);
            return;
        } else {
            Log.d(TAG, "激励没有准备成功");
            failCallBack(1);

            if (mRewardVideoAd == null) {
                loadRewardAd();
            } else {
                bIsPlayRewardVideo = true;
                mRewardVideoAd.c();
            }
        }
    }

}
