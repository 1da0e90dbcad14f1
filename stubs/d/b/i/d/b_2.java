/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: the splash ad's listener.
 */
package d.b.i.d;

import d.b.d.b.o;

public interface b_2 {
    void onAdLoaded();

    void a(o adError);

    void b(d.b.d.b.b_2 adInfo);

    void c(d.b.d.b.b_2 adInfo);

    void a(d.b.d.b.b_2 adInfo);
}
