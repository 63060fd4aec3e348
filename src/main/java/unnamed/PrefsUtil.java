/*
 * Static helpers that read a string and write a string or int through per-key SharedPreferences
 * files.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

// Each value is stored in its own preferences file named after the key.
public class PrefsUtil {

	public static String getString2(Context context, String key, String defValue) {
		SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		// Returns defValue when nothing is stored; reading a key written by putInt2 throws
		// ClassCastException.
		return sp.getString(key, defValue);
	}

	public static void putString2(Context context, String key, String value) {
		 SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		 // commit writes to disk synchronously on the calling thread, and its success flag is
		 // ignored.
		 sp.edit().putString(key, value).commit();
	}

	public static void putInt2(Context context, String key, int value) {
		SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		sp.edit().putInt(key, value).commit();
	}
}
