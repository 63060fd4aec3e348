/*
 * Keeps the parent from intercepting touches on the switch, so drags reach the gesture detector,
 * and returns whether the detector consumed the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo.wifi.appkit.view.SimpleListCheck;

/**
 * 滑动的监听
 */
public class SwitchTouchListener implements View.OnTouchListener {

	final SimpleListCheck check;

	public SwitchTouchListener(SimpleListCheck check) {
		this.check = check;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.getParent().requestDisallowInterceptTouchEvent(true);
		return SimpleListCheck.getGestureDetector(check).onTouchEvent(event);
	}
}
