package unnamed;

import android.content.Context;

import com.qihoo.sdk.report.AbTestTag;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the JSON records of events and page visits.
 */
public class EventBuilder {

    /**
     * An event: {"id","label","value","cat","ts","session","params":{..},"ab"}; null parts are
     * left out.
     */
    public static JSONObject buildEvent(Context context, String id, String label, HashMap params, int value,
            String category, AbTestTag abTestTag, long timestamp) throws Exception {
        JSONObject event = new JSONObject();
        event.put("id", id);
        event.put("label", label);
        event.put("value", value);
        event.put("cat", category);
        event.put("ts", timestamp);
        event.put("session", SessionTracker.getSession(context));
        if (params != null) {
            JSONObject p = new JSONObject();
            for (Object o : params.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                p.put(String.valueOf(e.getKey()), e.getValue());
            }
            event.put("params", p);
        }
        if (abTestTag != null) {
            event.put("ab", abTestTag.toString());
        }
        return event;
    }

    /** A page visit: {"page","start","end","du","ref","from","fromTime","extra","ab"}. */
    public static JSONObject buildPage(String page, long start, long end, long duration, String referer, String from,
            long fromTime, String extra, AbTestTag abTestTag) throws Exception {
        JSONObject json = new JSONObject();
        json.put("page", page);
        json.put("start", start);
        json.put("end", end);
        json.put("du", duration);
        json.put("ref", referer);
        json.put("from", from);
        json.put("fromTime", fromTime);
        json.put("extra", extra);
        if (abTestTag != null) {
            json.put("ab", abTestTag.toString());
        }
        return json;
    }
}
