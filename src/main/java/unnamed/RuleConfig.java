/*
 * Holds a rule configuration read from JSON: the limits n, d and fr, and a list l of RuleItems
 * sorted highest priority first by RuleComparator. getCid forwards to CloudCleanQuery.getCid.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RuleConfig {
    public int maxCount = 0;
    public long interval = 0;
    public long frequency;
    public List rules;

    private final Comparator comparator = new RuleComparator(this);
    public Context context;

    public RuleConfig(Context c) {
        context = c;
    }

    /**
     * Returns true once every field has been read. Any exception, for example a non-object entry
     * in l, returns false at once and skips the sort, leaving the rules built so far unsorted.
     */
    public boolean parseJson(JSONObject json) {
        boolean ok = false;
        try {
            maxCount = json.optInt("n", 0);
            interval = json.optLong("d", 10);
            // Defaults: n is 0, d is 10, and fr is 24*60*60/3 = 28800.
            frequency = json.optLong("fr", 24 * 60 * 60 / 3);
            JSONArray list = json.optJSONArray("l");
            // rules is replaced only when l is a non-empty array. JSON without l keeps the
            // previous list, which is null on a new instance.
            if (list != null && list.length() > 0) {
                rules = new ArrayList();
                for (int i = 0; i < list.length(); ++i) {
                    JSONObject item = list.getJSONObject(i);
                    if (item != null) {
                        RuleItem ri = new RuleItem();
                        ri.packageName = item.optString("pkn", "");
                        ri.className = item.optString("pcn", "");
                        ri.version = item.optLong("ver", 0);
                        ri.priority = item.optInt("pr", 0);
                        ri.sceneId = item.optInt("sid", 0);
                        rules.add(ri);
                    }
                }
            }
            ok = true;
        } catch (Throwable e) {
            return ok;
        }
        if (rules != null) {
            Collections.sort(rules, comparator);
        }
        return ok;
    }

    public static String getCid(Context context) {
        return CloudCleanQuery.getCid(context);
    }
}
