/*
 * Moves a ProgressCircle's spin angle toward its target angle one step per message. Each message
 * redraws the circle and reposts through the circle's own handler until the angle is within one
 * step, then snaps the angle to the target. The weak reference lets the circle be collected, and
 * messages arriving after that do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.wifi.appkit.view.ProgressCircle;

import java.lang.ref.WeakReference;

/**
 * 进度控制器
 */
public class ProgressHandler3 extends Handler {

	WeakReference<ProgressCircle> circleRef;

	public ProgressHandler3(ProgressCircle circle) {
		super();
		circleRef = new WeakReference<ProgressCircle>(circle);
	}

	public void handleMessage(Message msg) {
		ProgressCircle circle = circleRef.get();
		if (circle == null) {
			return;
		}
		// Snapping when the gap is under one step stops the angle from overshooting; for spin 100,
		// target 130 and step 12 the angle goes 112, then 124, then snaps to 130.
		if (Math.abs(ProgressCircle.getSpinAngle(circle) - ProgressCircle.getTargetAngle(circle)) < ProgressCircle.getStepIndex(circle)) {
			ProgressCircle.setSpinAngle(circle, ProgressCircle.getTargetAngle(circle));
			circle.invalidate();
		} else if (ProgressCircle.getSpinAngle(circle) > ProgressCircle.getTargetAngle(circle)) {
			ProgressCircle.setSpinAngle(circle, ProgressCircle.getSpinAngle(circle) - ProgressCircle.getStepIndex(circle));
			circle.invalidate();
			// The delay in milliseconds between frames is the getMaxSteps value.
			ProgressCircle.getHandler(circle).sendEmptyMessageDelayed(0, ProgressCircle.getMaxSteps(circle));
		} else if (ProgressCircle.getSpinAngle(circle) < ProgressCircle.getTargetAngle(circle)) {
			ProgressCircle.setSpinAngle(circle, ProgressCircle.getSpinAngle(circle) + ProgressCircle.getStepIndex(circle));
			circle.invalidate();
			ProgressCircle.getHandler(circle).sendEmptyMessageDelayed(0, ProgressCircle.getMaxSteps(circle));
		}
	}
}
