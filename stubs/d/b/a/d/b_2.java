/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: the banner's listener.
 */
package d.b.a.d;

import d.b.d.b.o;

public interface b_2 {
    void a();

    void b(o adError);

    void c(d.b.d.b.b_2 adInfo);

    void d(d.b.d.b.b_2 adInfo);

    void a(d.b.d.b.b_2 adInfo);

    void b(d.b.d.b.b_2 adInfo);

    void a(o adError);
}
