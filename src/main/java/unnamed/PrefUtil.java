package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the Lumo screens, all in one file "lumo_prefs". Missing keys read as "" or false.
 */
public class PrefUtil {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("lumo_prefs", Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key) {
		return prefs(context).getBoolean(key, false);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}
}
