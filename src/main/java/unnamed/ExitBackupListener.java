package unnamed;

import com.qihoo.wifi.activity.FrameActivity;

/**
 * Confirmed exit during a photo backup: the app exits, which ends the backup.
 */
public class ExitBackupListener extends ActionCallbacks {
	final FrameActivity activity;

	public ExitBackupListener(FrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		FrameActivity.exit(activity);
	}
}
