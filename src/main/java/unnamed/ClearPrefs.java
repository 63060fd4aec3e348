package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.qihoo360.plugin.clear.ClearModule;

import java.util.Map;

/**
 * Counters kept in the module's "clear_sdk_qdas" preferences.
 */
public class ClearPrefs {
    private static final String tag = ClearPrefs.class.getSimpleName();
    public static int mode = Context.MODE_PRIVATE;
    static {
        // mode is MODE_MULTI_PROCESS on API 11 and later, and MODE_PRIVATE before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mode = Context.MODE_MULTI_PROCESS;
        }
    }

    public static SharedPreferences getPrefs(Context context) {
        ClearModule clearModule = ClearModule.getInstance();
        return clearModule.getSharedPreferences("clear_sdk_qdas");
    }

    /**
     * A missing key counts from 0. commit writes synchronously, so this blocks until the file is
     * saved.
     */
    public static void incrementCountById(Context context, int id) {
        String key = keyForId(id);
        SharedPreferences preferences = getPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        int count = preferences.getInt(key, 0);
        ++count;
        editor.putInt(key, count);
        editor.commit();
    }

    public static void incrementCountByKey(Context context, String key) {
        SharedPreferences preferences = getPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        int count = preferences.getInt(key, 0);
        ++count;
        editor.putInt(key, count);
        editor.commit();
    }

    /**
     * The key is "0" followed by the id, so id 12 gives "012".
     */
    private static String keyForId(int id) {
        return String.format("0%d", new Object[]{id});
    }

    /**
     * Clears every entry in the "clear_sdk_qdas" file, not only keys made by keyForId.
     */
    public static void clearPrefs(Context context) {
        SharedPreferences preferences = getPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        try {
            editor.clear();
        } catch(Throwable t) {
        }

        editor.commit();
    }

    /**
     * Returns every stored entry keyed by preference name, including keys set through
     * incrementCountByKey.
     */
    public static Map getAllCounts(Context context) {
        SharedPreferences preferences = getPrefs(context);
        new StringBuffer();
        return preferences.getAll();
    }
}
