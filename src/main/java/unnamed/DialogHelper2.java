package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * An utility class to handle dialog safely
 */
public class DialogHelper2 {
	private static final String TAG = DialogHelper2.class.getSimpleName();

	// dismiss the dialog safely, unless its activity is finishing.
	public static void dismissSafely(Dialog dlg) {
		if (null == dlg) {
			return;
		}
		// Every Throwable raised while checking or dismissing is swallowed, so this call never
		// throws.
		try {
			Context context = dlg.getContext();
			if (context != null && (context instanceof Activity)) {
				Activity activity = (Activity) context;
				if (activity.isFinishing()) {
					return;
				}
			}
			if (dlg != null && dlg.isShowing()) {
				dlg.dismiss();
			}
		} catch (Throwable e) {
		}
	}
}
