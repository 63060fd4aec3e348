package unnamed;

import android.content.Context;

/**
 * Wipes the counter preferences only on a true result. False leaves them untouched.
 */
public final class ClearPrefsCallback implements BooleanCallback {
    final Context context;

    public ClearPrefsCallback(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            ClearPrefs.clearPrefs(this.context);
        }
    }
}
