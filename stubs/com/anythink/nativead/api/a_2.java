/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: the native ad loader.
 * a() hands over the loaded ad once, then null until the next load.
 */
package com.anythink.nativead.api;

import android.content.Context;

import d.b.d.b.StandInAd;

public class a_2 extends StandInAd {
    private final f_2 listener;

    public a_2(Context context, String placementId, f_2 listener) {
        super(placementId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.a();
    }

    public h_2 a() {
        return b() ? new h_2(take(), "TopOn " + placementId) : null;
    }
}
