/*
 * Treats the back key's release as cancel, setting result 2 and dismissing the popup. It returns
 * true for every key, so all key events on the view are consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class PopupBackKeyListener implements View.OnKeyListener {
	final PopupKeyInstaller installer;

	PopupBackKeyListener(PopupKeyInstaller installer0) {
		installer = installer0;
	}

	public boolean onKey(View view, int keycode, KeyEvent event) {
		if (keycode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			installer.popup.result = 2;
			installer.popup.dismissWithResult();
		}
		return true;
	}
}
