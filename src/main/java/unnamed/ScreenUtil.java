package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion from the display's metrics.
 */
public class ScreenUtil {
	private static final ScreenUtil instance = new ScreenUtil();

	public static ScreenUtil getInstance() {
		return instance;
	}

	private DisplayMetrics metrics() {
		return Resources.getSystem().getDisplayMetrics();
	}

	/** dp to pixels, rounded. */
	public int dpToPx(int dp) {
		return (int) (dp * metrics().density + 0.5f);
	}

	/** The screen width in pixels. */
	public int getScreenWidth() {
		return metrics().widthPixels;
	}
}
