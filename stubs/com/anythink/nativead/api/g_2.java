/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: the app's renderer of a native ad.
 * a() makes the ad's view; a(view, ad) fills it from the ad.
 */
package com.anythink.nativead.api;

import android.view.View;

public interface g_2 {
    View a();

    void a(View view, h_2 ad);
}
