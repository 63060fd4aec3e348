/*
 * Animator listener for the switch to the result view. When the animation starts, it shows the
 * result container and writes the formatted speed into the title, value first and then unit. When
 * it ends, it hides the main container.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.qihoo.wifi.speed.detect.SpeedDetectActivity;

public class AnimationVisibilityListener implements Animator.AnimatorListener {
	final SpeedDetectActivity activity;
	final SpeedValue info;

    public AnimationVisibilityListener(SpeedDetectActivity activity,SpeedValue info) {
        this.activity = activity;
        this.info=info;
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        SpeedDetectActivity.getContainer(this.activity).setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
        SpeedDetectActivity.getResultContainer(this.activity).setVisibility(View.VISIBLE);
        // With value "3.5" and unit "MB/S" the title reads "3.5MB/S", since the format inserts no
        // space.
        SpeedDetectActivity.getTitleView(this.activity).setText(String.format("%s%s", new Object[]{this.info.value, this.info.unit}));
    }
}
