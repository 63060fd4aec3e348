/*
 * Base for request helpers that keep the Activity passed in at construction.
 */
package unnamed;

import android.app.Activity;

public abstract class ActivityHolder {
    protected Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
