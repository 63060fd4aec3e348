package unnamed;

import android.content.Context;

/**
 * Stand-in for the clear SDK's authorization-code check (the vendor code is not available).
 * It ALWAYS refuses: every code is reported as wrong (0), so Entry.getModule throws
 * SecurityException, as the program does without a key. No key exists and none is accepted.
 */
public class AuthorizationChecker {

	/** Checks an authorization code: always 0 (wrong code). */
	public static int check(Context context, String key) {
		return 0;
	}
}
