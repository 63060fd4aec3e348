/*
 * Show and dismiss go through only when the context is not a finishing Activity, and only when the
 * dialog's current showing state calls for the change. Calling show twice or dismiss on a hidden
 * dialog therefore does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

// Dialog whose show/dismiss are skipped while the owning Activity is finishing; any failure is swallowed.
public class SafeDialog extends Dialog {
	public SafeDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void show() {
		try {
			Context context = getContext();
			// A null or non-Activity context passes this check; the call is skipped only for an
			// Activity that is finishing.
			if ((context == null) || !(context instanceof Activity) || !((Activity) context).isFinishing()) {
				if (!isShowing()) {
					super.show();
				}
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void dismiss() {
		try {
			Context context = getContext();
			if ((context == null) || !(context instanceof Activity) || !((Activity) context).isFinishing()) {
				if (isShowing()) {
					super.dismiss();
				}
			}
		} catch (Throwable e) {
		}
	}
}
