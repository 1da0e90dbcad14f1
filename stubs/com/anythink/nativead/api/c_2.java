/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: the native ad's dislike (close button) listener.
 */
package com.anythink.nativead.api;

import d.b.d.b.b_2;

public interface c_2 {
    void a(ATNativeAdView view, b_2 adInfo);
}
