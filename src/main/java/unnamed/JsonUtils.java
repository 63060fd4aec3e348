package unnamed;

import org.json.JSONObject;

/**
 * JSON helpers of the report sender; they log and skip what they cannot write.
 */
public class JsonUtils {

    /** Puts value under key. */
    public static void put(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (Exception e) {
            Logger2.log("Json", "", e);
        }
    }

    /** Puts value under key in the sub-object named sub. */
    public static void putInto(JSONObject obj, String sub, String key, Object value) {
        try {
            obj.getJSONObject(sub).put(key, value);
        } catch (Exception e) {
            Logger2.log("Json", "", e);
        }
    }

    /** The string under key, or def. */
    public static String optString(JSONObject obj, String key, String def) {
        return obj.optString(key, def);
    }
}
