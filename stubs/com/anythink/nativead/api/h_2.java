/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: a loaded native ad. It draws itself with the app's renderer,
 * and the views the app hands to prepare report a click. It has no close button.
 */
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import d.b.d.b.b_2;

import java.util.List;

public class h_2 {
    private final b_2 info;
    private final String title;
    private e_2 listener;

    public h_2(b_2 info, String title) {
        this.info = info;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void a(e_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 dislikeListener) {
    }

    public void a(ATNativeAdView adView, g_2 renderer) {
        View view = renderer.a();
        renderer.a(view, this);
        adView.removeAllViews();
        adView.addView(view);
    }

    public void a(ATNativeAdView adView, List<View> clickViews, FrameLayout.LayoutParams closeParams) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.a(adView, info));
        }
    }
}
