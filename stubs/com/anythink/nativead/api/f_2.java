/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: the native ad loader's listener.
 */
package com.anythink.nativead.api;

import d.b.d.b.o;

public interface f_2 {
    void a();

    void a(o adError);
}
