/*
 * Popup dismiss listener for the main screen that holds the main activity but does nothing when
 * the popup closes.
 */
package unnamed;

import android.widget.PopupWindow.OnDismissListener;

import com.qihoo.wifi.activity.MainActivity;

public class MainPopupDismissListener implements OnDismissListener {
	
	final MainActivity activity;
	
	public MainPopupDismissListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
	}

}
