/*
 * Collects selected integer fields from a server JSON object into a string-to-Integer map. The
 * three factories differ only in which fixed keys they copy: a general set, a set of ten feature
 * keys, or just "res". A key missing from the JSON is simply absent from the map, and toJson and
 * toString expose the map as a JSONObject or as "key : value" lines.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class IntParamMap {
    public HashMap<String, Integer> values = new HashMap<>();


    public static IntParamMap fromInfoJson(JSONObject json) {
        IntParamMap info = new IntParamMap();
        // Keys are read in the listed order inside one try, so a value getInt can't convert stops
        // the copy: {"info":1,"op":"x","block":2} yields only info=1.
        try {
            if (json.has("info")) {
                info.values.put("info", json.getInt("info"));
            }
            if (json.has("client")) {
                info.values.put("client", json.getInt("client"));
            }
            if (json.has("op")) {
                info.values.put("op", json.getInt("op"));
            }
            if (json.has("block")) {
                info.values.put("block", json.getInt("block"));
            }
            if (json.has("ratelimit")) {
                info.values.put("ratelimit", json.getInt("ratelimit"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public static IntParamMap fromClipJson(JSONObject json) {
        IntParamMap info = new IntParamMap();
        try {
            if (json.has("clip_get")) {
                info.values.put("clip_get", json.getInt("clip_get"));
            }
            if (json.has("clip_put")) {
                info.values.put("clip_put", json.getInt("clip_put"));
            }
            if (json.has("shutdown")) {
                info.values.put("shutdown", json.getInt("shutdown"));
            }
            if (json.has("upload")) {
                info.values.put("upload", json.getInt("upload"));
            }
            if (json.has("lock")) {
                info.values.put("lock", json.getInt("lock"));
            }
            if (json.has("mms")) {
                info.values.put("mms", json.getInt("mms"));
            }
            if (json.has("screencut")) {
                info.values.put("screencut", json.getInt("screencut"));
            }
            if (json.has("remotectl")) {
                info.values.put("remotectl", json.getInt("remotectl"));
            }
            if (json.has("volum")) {
                info.values.put("volum", json.getInt("volum"));
            }
            if (json.has("shake")) {
                info.values.put("shake", json.getInt("shake"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public static IntParamMap fromResJson(JSONObject json) {
        IntParamMap info = new IntParamMap();
        try {
            if (json.has("res")) {
                info.values.put("res", json.getInt("res"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public JSONObject toJson() {
        return new JSONObject(values);
    }


    @Override
    public String toString() {
        Set<String> keys = values.keySet();
        StringBuilder sb = new StringBuilder();
        // HashMap iteration order is unspecified, so the lines come out in no fixed order.
        for(String k : keys) {
            sb.append(k).append(" : ").append(values.get(k)).append('\n');
        }
        return sb.toString();
    }

    public void clearKey(String key) {
        Set<String> keys = values.keySet();
        for(String k : keys) {
        }
    }

    /**
     * Returns null, not 0, for a key that was not copied; 0 comes back only if the public values
     * field has been set to null. Unboxing the result into an int for an absent key throws
     * NullPointerException.
     */
    public Integer getValue(String key) {
        if(values == null) {
            return 0;
        }
        return values.get(key);
    }
}
