package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.qihoo.cleandroid.sdk.i.plugins.ISharedPreferences;

/** The app's own preferences, used when the host supplies none. */
public class DefaultSharedPreferencesImpl implements ISharedPreferences {

    private final Context context;

    public DefaultSharedPreferencesImpl(Context context) {
        this.context = context;
    }

    @Override
    public SharedPreferences getDefaultSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public SharedPreferences getSharedPreferences(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
