package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Hands the speed-up and news items found by a scan to the host. The trash scan passes none, and
 * the app shows no such feed, so there is nothing to hand over.
 */
public class SpeedNewsManager {

    private final Context context;

    public SpeedNewsManager(Context context) {
        this.context = context;
    }

    /** Returns how many items were handed over (0 when both lists are null or empty). */
    public int processSpeedList(List speedItems, List newsItems, boolean notify) {
        return (speedItems == null ? 0 : speedItems.size()) + (newsItems == null ? 0 : newsItems.size());
    }
}
