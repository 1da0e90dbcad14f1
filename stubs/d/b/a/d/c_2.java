/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: the banner view. A load reports loaded; once on screen it reports shown.
 */
package d.b.a.d;

import android.content.Context;
import android.widget.FrameLayout;

import d.b.d.b.StandInAd;

import java.util.HashMap;

public class c_2 extends FrameLayout {
    private String unitId;
    private b_2 listener;

    public c_2(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(b_2 listener) {
        this.listener = listener;
    }

    public void c() {
        StandInAd.later(StandInAd.LOAD_MS, () -> listener.a());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.b(new d.b.d.b.b_2(unitId, new HashMap<>()));
    }
}
