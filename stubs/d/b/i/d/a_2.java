/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: a splash ad.
 * A show puts the ad's view in the container and reports shown; once that view is on screen,
 * a countdown of PLAY_MS ends the ad (dismissed).
 */
package d.b.i.d;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import d.b.d.b.StandInAd;
import d.b.d.b.k;

public class a_2 extends StandInAd {
    private final b_2 listener;

    public a_2(Context context, String placementId, k fallbackRequest, b_2 listener) {
        super(placementId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoaded();
    }

    public void a(Activity activity, ViewGroup container) {
        final d.b.d.b.b_2 info = take();
        TextView adView = new TextView(activity);
        adView.setText(placementId);
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                later(PLAY_MS, () -> listener.c(info));
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        container.addView(adView);
        later(0, () -> listener.b(info));
    }
}
