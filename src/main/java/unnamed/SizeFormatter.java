package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qihoo.wifi.model.FileInfo;

/**
 * Screen transitions (a started screen slides in from the right, a finished one slides out to the
 * right) and the size text and icon of a file.
 */
public class SizeFormatter {

	/**
	 * Plays the slide-in for a screen just started from the context, when it is an activity.
	 * Call right after startActivity.
	 */
	public static void playEnterAnimation(Context context) {
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.activity_in_anim, R.anim.acitivity_out_anim);
		}
	}

	/** Same as playEnterAnimation. */
	public static void enterAnimation(Context context) {
		playEnterAnimation(context);
	}

	/** Same as playEnterAnimation. */
	public static void onActivityStarted(Context context) {
		playEnterAnimation(context);
	}

	/**
	 * Plays the slide-out of a finishing activity. Call right after finish.
	 */
	public static void playExitAnimation(Activity activity) {
		activity.overridePendingTransition(0, R.anim.activity_right_exit_anim);
	}

	/** Same as playExitAnimation. */
	public static void exitAnimation(Activity activity) {
		playExitAnimation(activity);
	}

	/** Same as playExitAnimation. */
	public static void onActivityFinished(Activity activity) {
		playExitAnimation(activity);
	}

	/** The size as text; mode 0 gives units (B, K, M, G, T) as FileUtils.formatSizeText. */
	public static String formatSize(int mode, long size) {
		return FileUtils.formatSizeText(mode, size);
	}

	/** The drawable of the file's type. */
	public static int iconFor(FileInfo fileInfo) {
		return FileTypes.getFileIcon(fileInfo);
	}
}
