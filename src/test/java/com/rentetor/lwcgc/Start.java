/*
 * Drives the app by hand under Robolectric. Before launch, each comma-separated name in grant is
 * granted with an android.permission. prefix. After launch, each semicolon-separated piece of call
 * is resolved by reflection to a public static method of a class in com.rentetor.lwcgc. Every step
 * ends in report, which prints only what is new since the previous report.
 */
package com.rentetor.lwcgc;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric plays Android and launches AppActivity, and this runner plays the game, calling
 * the public static methods named in -Dcall in order (arguments as text). After each call the main looper
 * runs 10 seconds of its clock, then the runner prints what the game got back.
 * mvn -q test -Dtest=Start -Dcall="SysTools.cpy2clp(hello world); SysTools.getValueFromClp()" -Dgrant=READ_PHONE_STATE
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private Application application;
    private AppActivity activity;
    /**
     * Counts of bridge log lines and toasts already printed; report moves them forward so nothing
     * is printed twice.
     */
    private int jsSeen = 0;
    private int toastsSeen = 0;

    @Test
    public void start() throws Exception {
        application = RuntimeEnvironment.getApplication();
        for (String permission : System.getProperty("grant", "").split(",")) {
            // Empty pieces are skipped, which covers the default empty property, since
            // "".split(",") gives one empty string.
            if (!permission.trim().isEmpty()) {
                shadowOf(application).grantPermissions("android.permission." + permission.trim());
            }
        }
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        report("started " + activity.getClass().getName());
        for (String call : System.getProperty("call", "").split(";")) {
            if (!call.trim().isEmpty()) {
                Object result = call(call.trim());
                report(call.trim() + (result == null ? "" : " -> " + result));
            }
        }
    }

    private static Object call(String call) throws Exception {
        // For SysTools.cpy2clp(hello world), open is 16 and dot, the last '.' before it, is 8,
        // giving class SysTools and method cpy2clp.
        int open = call.indexOf('(');
        int dot = call.lastIndexOf('.', open);
        Class<?> type = Class.forName("com.rentetor.lwcgc." + call.substring(0, dot).trim());
        String name = call.substring(dot + 1, open).trim();
        String arg = call.substring(open + 1, call.lastIndexOf(')')).trim();
        Method chosen = null;
        for (Method method : type.getMethods()) {
            // The first name match is taken, and a later one replaces it only if its parameter
            // count fits the argument (0 if empty, else 1). So getDeviceId(1) lands on the int
            // overload whatever order getMethods gives.
            if (method.getName().equals(name) && (chosen == null || method.getParameterCount() == (arg.isEmpty() ? 0 : 1))) {
                chosen = method;
            }
        }
        if (chosen == null) {
            throw new NoSuchMethodException(call);
        }
        if (chosen.getParameterCount() == 0) {
            return chosen.invoke(null);
        }
        // Only an int parameter is parsed, so a non-number throws NumberFormatException; any other
        // type receives the text as typed.
        return chosen.invoke(null, chosen.getParameterTypes()[0] == int.class ? (Object) Integer.parseInt(arg) : arg);
    }

    private void report(String title) {
        // Ten seconds covers StandInAd's LOAD_MS and PLAY_MS (1 and 5 seconds), so loads and shows
        // started by the call have reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        System.out.println("== " + title);
        List<ShadowLog.LogItem> js = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
        for (; jsSeen < js.size(); jsSeen++) {
            System.out.println("   game got: " + js.get(jsSeen).msg);
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Intent intent = shadowOf(application).getNextStartedActivity(); intent != null; intent = shadowOf(application).getNextStartedActivity()) {
            System.out.println("   started: " + intent.toUri(0));
        }
        FrameLayout frame = activity.getFrame();
        for (int i = 0; i < frame.getChildCount(); i++) {
            View view = frame.getChildAt(i);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            System.out.println("   on frame: " + view.getClass().getName() + " " + lp.width + "x" + lp.height
                    + " gravity=" + lp.gravity + " topMargin=" + lp.topMargin);
        }
    }
}
