package unnamed;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.qihoo.wifi.view.CheckView;

/**
 * When the thumb's move ends, the animation is cleared and the thumb placed for real: 30dp
 * square, 30dp from the left when checked, at the left otherwise.
 */
public class CheckAnimationListener implements Animation.AnimationListener {
	final CheckView checkView;

	public CheckAnimationListener(CheckView checkView) {
		this.checkView = checkView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		CheckView.getCircle(checkView).clearAnimation();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				CheckView.dpToPx(checkView, 30), CheckView.dpToPx(checkView, 30));
		params.leftMargin = CheckView.isChecked(checkView) ? CheckView.dpToPx(checkView, 30) : 0;
		CheckView.getCircle(checkView).setLayoutParams(params);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
