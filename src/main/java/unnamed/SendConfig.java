package unnamed;

import org.json.JSONObject;

/**
 * Sampling section "s" of the control config: percentages (0-100) for pages ("activity") and the
 * event plans A and B; a missing key keeps 100.
 */
public class SendConfig {
    private int activity;
    private int planA;
    private int planB;

    public static SendConfig parse(JSONObject jobj) {
        SendConfig config = new SendConfig();
        config.activity = jobj.optInt("activity", 100);
        config.planA = jobj.optInt("A", 100);
        config.planB = jobj.optInt("B", 100);
        return config;
    }

    public int getActivity() {
        return activity;
    }

    public int getPlanA() {
        return planA;
    }

    public int getPlanB() {
        return planB;
    }
}
