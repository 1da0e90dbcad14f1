/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: what an ad of one placement does here.
 * A load reports loaded on the main looper LOAD_MS later; the ad is ready from then until it is shown.
 * A show plays for PLAY_MS of the main looper's clock.
 */
package d.b.d.b;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class StandInAd {
    public static final long LOAD_MS = 1000;
    public static final long PLAY_MS = 5000;

    protected final String placementId;
    private Map<String, Object> localExtra = new HashMap<>();
    private boolean ready = false;

    protected StandInAd(String placementId) {
        this.placementId = placementId;
    }

    public void a(Map<String, Object> extra) {
        localExtra = new HashMap<>(extra);
    }

    public boolean b() {
        return ready;
    }

    public void c() {
        later(LOAD_MS, () -> {
            ready = true;
            onLoaded();
        });
    }

    protected abstract void onLoaded();

    // the ad is used up: it is ready no more, and its info goes with it
    protected b_2 take() {
        ready = false;
        return new b_2(placementId, localExtra);
    }

    public static void later(long ms, Runnable step) {
        new Handler(Looper.getMainLooper()).postDelayed(step, ms);
    }
}
