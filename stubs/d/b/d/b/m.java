/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: the SDK's entry.
 */
package d.b.d.b;

import android.content.Context;
import android.util.Log;

public class m {
    private static boolean debug = false;

    public static void b(boolean debugLog) {
        debug = debugLog;
    }

    public static void a(Context context, String appId, String appKey) {
        if (debug) {
            Log.d("TopOn", "init " + appId);
        }
    }
}
