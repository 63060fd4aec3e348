package unnamed;

import android.app.Activity;

import com.qihoo.wifi.view.CheckView;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread and hands the demo to the UI thread: the MIUI page's check view is
 * switched on with its animation.
 */
public class CheckViewTask extends TimerTask {
	final Activity activity;
	final CheckView checkView;

	public CheckViewTask(Activity activity, CheckView checkView) {
		this.activity = activity;
		this.checkView = checkView;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				checkView.setChecked(true, true);
			}
		});
	}
}
