package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.ClipboardActivity;

/**
 * The clipboard screen's header refresh button: loads the PC's clipboard history again.
 */
public class ClipRefreshClickListener implements View.OnClickListener {
	final ClipboardActivity activity;

	public ClipRefreshClickListener(ClipboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refresh();
	}
}
