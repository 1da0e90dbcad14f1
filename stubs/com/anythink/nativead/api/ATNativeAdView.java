/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: the native ad's container.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
