/*
 * Maps a fling to a checked state and always notifies the listener if set. A leftward fling
 * (negative deltaX, e.g. -40) checks; a rightward or zero-distance fling unchecks.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.qihoo.wifi.appkit.view.SimpleListCheck;

/**
 * 滑动的监听
 */
public class SwitchFlingListener extends GestureDetector.SimpleOnGestureListener {

	final SimpleListCheck check;

	public SwitchFlingListener(SimpleListCheck check) {
		this.check = check;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// 先获得本次滑动所产生的位移
		float deltaX = e2.getX() - e1.getX();
		boolean checked = false;
		if (deltaX > 0) {
			checked = false;
		} else if (deltaX < 0) {
			checked = true;
		}
		check.setChecked(checked);
		if (SimpleListCheck.getOnCheckedListener(check) != null) {
			SimpleListCheck.getOnCheckedListener(check).onSwitch(checked);
		}
		// Returning true marks every fling as handled.
		return true;
	}
}
