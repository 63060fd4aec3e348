/*
 * Cross-fades two views of the speed test activity as a ValueAnimator runs: the main container
 * fades out while the result container fades in.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.qihoo.wifi.speed.detect.SpeedDetectActivity;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final SpeedDetectActivity activity;

    public AlphaUpdateListener(SpeedDetectActivity activity) {
        this.activity = activity;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; at 0.25 the container gets alpha 0.75 and the
        // result container 0.25.
        float v = ((Float)animation.getAnimatedValue()).floatValue();
        SpeedDetectActivity.getContainer(this.activity).setAlpha(1f - v);
        SpeedDetectActivity.getResultContainer(this.activity).setAlpha(v);
    }
}
