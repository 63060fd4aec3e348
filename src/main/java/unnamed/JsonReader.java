package unnamed;

import org.json.JSONObject;

/**
 * Reads control-config values with defaults.
 */
public class JsonReader {

    /** The long under key, or def when it is missing or not a number. */
    public static Long getLong(JSONObject obj, String key, Long def) {
        if (!obj.has(key)) {
            return def;
        }
        try {
            return Long.valueOf(obj.getLong(key));
        } catch (Exception e) {
            return def;
        }
    }

    /** The string under key, or def when it is missing. */
    public static String getString(JSONObject obj, String key, String def) {
        return obj.optString(key, def);
    }
}
