/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: the native ad's event listener.
 */
package com.anythink.nativead.api;

import d.b.d.b.b_2;

public interface e_2 {
    void a(ATNativeAdView view, b_2 adInfo);

    void b(ATNativeAdView view, b_2 adInfo);

    void a(ATNativeAdView view);

    void b(ATNativeAdView view);

    void a(ATNativeAdView view, int progress);
}
