package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.wifi.activity.FrameActivity;

/**
 * Message 0 (sent 2 s after the first back press) ends the double-press window.
 */
public class FrameHandler extends Handler {
	final FrameActivity activity;

	public FrameHandler(FrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			FrameActivity.setBackPressedOnce(activity, false);
		}
	}
}
