/*
 * When the thumb animation ends, replaces the animated position with a fixed layout: a 30 dp
 * square thumb with a 30 dp left margin when checked and none when unchecked.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.qihoo.wifi.appkit.view.SimpleListCheck;

/**
 * 滑动的监听
 */

public class SwitchAnimationListener implements Animation.AnimationListener {

	final SimpleListCheck check;

	public SwitchAnimationListener(SimpleListCheck check) {
		this.check = check;
	}

	@Override
	public void onAnimationEnd(Animation paramAnimation) {
		// Clearing the animation drops its transform, so only the new margin places the thumb.
		SimpleListCheck.getThumbView(check).clearAnimation();
		RelativeLayout.LayoutParams layoutParams =
				new RelativeLayout.LayoutParams(
						SimpleListCheck.dipToPx(check, 30),
						SimpleListCheck.dipToPx(check, 30));
		if (SimpleListCheck.getCheckedState(check) == true) {
			layoutParams.leftMargin = SimpleListCheck.dipToPx(check, 30);
		} else {
			layoutParams.leftMargin = 0;
		}
		SimpleListCheck.getThumbView(check).setLayoutParams(layoutParams);
	}

	@Override
	public void onAnimationRepeat(Animation paramAnimation) {
	}

	@Override
	public void onAnimationStart(Animation paramAnimation) {
	}
}
