/*
 * Animates a progress bar down to its target progress on the given Looper. msg.what carries the
 * current value, and each message lowers it by the animation step and sends itself again.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo.wifi.view.MediaStoreCircleProgressBar;

public class ProgressHandler2 extends Handler {

	final MediaStoreCircleProgressBar bar;

	public ProgressHandler2(MediaStoreCircleProgressBar bar, Looper looper) {
		super(looper);
		this.bar = bar;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages are dropped once the bar is detached, which ends the loop.
		if (MediaStoreCircleProgressBar.isAttached(bar)) {
			// Example with target 30, step 10 and what 55: the bar shows 45, 35, then 25. Because
			// 25 <= 30, the next message snaps the bar to 30 and calls onReset.
			if (msg.what <= MediaStoreCircleProgressBar.getTargetProgress(bar)) {
				bar.setProgress(MediaStoreCircleProgressBar.getTargetProgress(bar));
				if (MediaStoreCircleProgressBar.getAnimationListener(bar) != null) {
					MediaStoreCircleProgressBar.getAnimationListener(bar).onReset();
				}
			} else if (msg.what > MediaStoreCircleProgressBar.getTargetProgress(bar)) {
				msg.what -= MediaStoreCircleProgressBar.getAnimationStep(bar);
				bar.setProgress(msg.what);
				this.sendEmptyMessage(msg.what);
			}
		}
	}
}
