package unnamed;

import android.content.Context;

/**
 * Makes sure the settings connections use are loaded before a send.
 */
public class ReportPreparer {

    public static void prepare(Context context) {
        ConfigStore.loadSettings(context);
    }
}
