/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: an interstitial or full-screen video.
 * A show reports shown and video start, then after PLAY_MS video end and closed.
 */
package d.b.e.d;

import android.app.Activity;
import android.content.Context;

import d.b.d.b.StandInAd;
import d.b.d.b.b_2;

public class a_2 extends StandInAd {
    private c_2 listener;

    public a_2(Context context, String placementId) {
        super(placementId);
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.a();
    }

    public void a(Activity activity) {
        final b_2 info = take();
        later(0, () -> listener.d(info));
        later(0, () -> listener.a(info));
        later(PLAY_MS, () -> listener.b(info));
        later(PLAY_MS, () -> listener.c(info));
    }
}
