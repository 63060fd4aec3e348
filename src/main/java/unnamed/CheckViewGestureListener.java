package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.qihoo.wifi.view.CheckView;

/**
 * A fling sets the CheckView: to the right checks it, to the left unchecks it.
 */
public class CheckViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	final CheckView checkView;

	public CheckViewGestureListener(CheckView checkView) {
		this.checkView = checkView;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		float deltaX = e2.getX() - e1.getX();
		if (deltaX != 0) {
			checkView.setChecked(deltaX > 0);
		}
		return true;
	}
}
