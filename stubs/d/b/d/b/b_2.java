/*
 * Stand-in of the TopOn / AnyThink ad SDK (its obfuscated names kept), with no network: the info of a shown ad, a JSON object of its placement id and the local extra it was loaded with.
 */
package d.b.d.b;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    private final String json;

    public b_2(String placementId, Map<String, Object> localExtra) {
        Map<String, Object> fields = new HashMap<>(localExtra);
        fields.put("placement_id", placementId);
        json = new JSONObject(fields).toString();
    }

    @Override
    public String toString() {
        return json;
    }
}
