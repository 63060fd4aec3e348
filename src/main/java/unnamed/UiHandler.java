package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * UiPoster's handler on the main thread: a message with what 1000 runs its Runnable (obj).
 */
public class UiHandler extends Handler {

	public UiHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1000) {
			((Runnable) msg.obj).run();
		}
	}
}
