package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.qihoo.wifi.activity.MIUIActivity;

/**
 * Runs the slide-out callback when the panel's slide-out animation ends.
 */
public class SlideOutListener extends AnimatorListenerAdapter {
	final MIUIActivity activity;
	final SlideOutCallback callback;

	public SlideOutListener(MIUIActivity activity, SlideOutCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (callback != null) {
			callback.onSlideOut();
		}
	}
}
