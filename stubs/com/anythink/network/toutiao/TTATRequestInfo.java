/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: the Pangle (toutiao) mediation request.
 */
package com.anythink.network.toutiao;

import d.b.d.b.k;

public class TTATRequestInfo extends k {
    public TTATRequestInfo(String appId, String slotId, boolean isNativeSplash) {
    }
}
