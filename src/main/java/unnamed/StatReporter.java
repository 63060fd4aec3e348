/*
 * Builds and clears usage statistics kept in the "stat" and "stat1" shared preference files, plus
 * several counters in CleanPrefs. getUserExperienceInfo joins device and version fields with the
 * entries of "stat" into one pipe-separated report. clearStatPrefs and resetAllStats empty these
 * stores afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * user behavior statistics
 */
public class StatReporter {
	private static final String TAG = StatReporter.class.getSimpleName();
	/**
	 * Multi-process mode exists only from Honeycomb on, so older releases fall back to private
	 * mode alone; both stat files are opened with this mode.
	 */
	public static int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_PRIVATE
			| Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;

	/**
	 * When true, the next clearStatPrefs stores the clear time under stat_coincide_c_t and resets
	 * the flag.
	 */
	private static boolean pendingCoincide = false;

	// build the user experience report string, empty if disabled or no stat data
	public static String getUserExperienceInfo(Context ctx) {
		if (!CleanPrefs.getBoolean(ctx, "user_experience",
				true)) {
			return "";
		}
		final String tags = formatStatSummary(ctx);
		// With no recorded stats, no report is built even when the feature is enabled.
		if ("".equals(tags)) {
			return "";
		}
		StringBuffer buf = new StringBuffer();
		buf.append("Smid:");
		buf.append(IdEncoder.encode(DeviceInfoUtil.getUniqueId(ctx)));
		buf.append("|");
		buf.append("Suv:");
		buf.append("165");
		buf.append("|");
		buf.append("Svr:");
		buf.append(UpdateConstants.VERSION);
		buf.append("|");
		buf.append("Sci:");
		buf.append(ValueCache.getValue(ctx));
		buf.append("|");
		// Mobile Model
		buf.append("Smd:");
		buf.append(Build.MODEL);
		buf.append("|");
		buf.append("Sdt:");
		buf.append(tags);
		return buf.toString();
	}

	// clear record tag
	public static void clearStatPrefs(Context ctx) {
		final long now = System.currentTimeMillis();
		SharedPreferences.Editor editor = AppBootstrap.getAppContext()
				.getSharedPreferences("stat", mode).edit();
		try {
			editor.clear();
		} catch (Throwable e) {
		}
		editor.commit();
		if (pendingCoincide) {
			CleanPrefs.putLong(ctx, "stat_coincide_c_t",
					now);
			pendingCoincide = false;
		}
	}

	public static void resetAllStats(Context ctx) {
		clearStatPrefs(ctx);
		clearStat1Prefs();
		CleanPrefs.removeKey(ctx,
				"m_f_m_sz");
		CleanPrefs.removeKey(ctx, "m_f_a_sz");
		CleanPrefs.removeKey(ctx, "m_f_cnt");
		CleanPrefs
				.removeKey(ctx, "m_s_m_sz");
		CleanPrefs.removeKey(ctx, "m_s_a_sz");
		CleanPrefs.removeKey(ctx, "m_s_cnt");
		CleanPrefs.removeKey(ctx,
				"m_m_m_sz");
		CleanPrefs.removeKey(ctx,
				"m_m_a_sz");
		CleanPrefs.removeKey(ctx,
				"m_m_cnt");
	}

	// get stat data
	private static String formatStatSummary(Context ctx) {
		final StringBuffer buf = new StringBuffer();
		final SharedPreferences prefs = AppBootstrap.getAppContext()
				.getSharedPreferences("stat", mode);
		final Map<String, ?> all = prefs.getAll();
		try {
			for (Map.Entry<String, ?> item : all.entrySet()) {
				// Every key in "stat" must parse as an integer; a non-numeric key throws, is
				// caught, and ends the loop, so the summary keeps only the entries appended before
				// it.
				int index = Integer.valueOf("" + item.getKey());
				// "%%%d" yields a literal percent sign followed by the index, with no separator
				// between entries, so key 7 with value 3 and key 9 with value 1 append "%7,3%9,1".
				String fmtIndex = String.format("%%%d", index);
				buf.append(fmtIndex + ",");
				buf.append(item.getValue());
			}
		} catch (Throwable e) {
		}
		return buf.toString();
	}

	// stat1
	public static HashMap loadStat1Map() {
		HashMap m = new HashMap();
		final SharedPreferences prefs = AppBootstrap.getAppContext()
				.getSharedPreferences("stat1", mode);
		final Map<String, ?> all = prefs.getAll();

		try {
			for (Map.Entry<String, ?> item : all.entrySet()) {
				// Keys and values are both stored through String.valueOf, so numeric counters come
				// back as text.
				m.put(String.valueOf(item.getKey()),
						String.valueOf(item.getValue()));
			}
		} catch (Throwable e) {
		}
		return m;
	}

	public static void clearStat1Prefs() {
		final SharedPreferences.Editor editor = AppBootstrap.getAppContext()
				.getSharedPreferences("stat1", mode).edit();
		try {
			editor.clear();
		} catch (Throwable e) {
		}
		editor.commit();
	}
}
