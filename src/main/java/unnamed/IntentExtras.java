/*
 * Reads string and int extras from an Intent, returning null or the caller's default when the
 * lookup throws, including when the Intent itself is null.
 */
package unnamed;

import android.content.Intent;

//Utility for Intent-oriented operations
public class IntentExtras {
	private static final String TAG = IntentExtras.class.getSimpleName();
	
	public static final String getStringExtraSafe(Intent it, String key) {
		String data = null;
		try {
			data = it.getStringExtra(key);
		} catch (Exception e) {
		}
		return data;
	}

	public static final int getIntExtraSafe(Intent it, String key, int defValue) {
		int data = defValue;
		try {
			data = it.getIntExtra(key, defValue);
		} catch (Exception e) {
		}
		return data;
	}
}
