/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: the interstitial's listener.
 */
package d.b.e.d;

import d.b.d.b.b_2;
import d.b.d.b.o;

public interface c_2 {
    void a();

    void b(o adError);

    void c(b_2 adInfo);

    void d(b_2 adInfo);

    void e(b_2 adInfo);

    void a(b_2 adInfo);

    void b(b_2 adInfo);

    void a(o adError);
}
