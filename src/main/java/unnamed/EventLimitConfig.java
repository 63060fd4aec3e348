/*
 * Reads a JSON object of event limits into a map from each key to its long value; ControlConfig
 * later writes every entry through ConfigStore.setEventLimit.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class EventLimitConfig
{
    private HashMap limits;

    public HashMap getLimits() {
        return this.limits;
    }

    public static EventLimitConfig parse(JSONObject jObject) {
        EventLimitConfig config = new EventLimitConfig();

        config.limits = new HashMap();
        Iterator iterator = jObject.keys();
        while (iterator.hasNext()) {
            String key = (String)iterator.next();
            try {
                // A value getLong cannot read is logged and its key left out while the other keys
                // are still read; an empty object gives an empty map.
                config.limits.put(key, jObject.getLong(key));
            }
            catch (JSONException e) {
                Logger2.log("Control", "", e);
            }
        }
        return config;
    }
}
