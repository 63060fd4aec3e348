package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.DesktopActivity;

/**
 * A tap on the empty desktop view loads the desktop again.
 */
public class DesktopClickListener implements View.OnClickListener {
	final DesktopActivity activity;

	public DesktopClickListener(DesktopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DesktopActivity.reload(activity);
	}
}
