/*
 * Animator listener that closes the given MyComputerActivity when an animation finishes. The
 * start, cancel and repeat callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;

import com.qihoo.wifi.activity.MyComputerActivity;

// 结束时关闭当前页面
public class ActivityFinishListener implements Animator.AnimatorListener {
    final MyComputerActivity activity;

    public ActivityFinishListener(MyComputerActivity myComputerActivity) {
        activity = myComputerActivity;
    }

    @Override
    public void onAnimationStart(Animator task) {
    }

    @Override
    public void onAnimationEnd(Animator task) {
        // Android animators also call onAnimationEnd after a cancel, so a cancelled animation
        // closes the page as well.
        activity.finish();
    }

    @Override
    public void onAnimationCancel(Animator task) {
    }

    @Override
    public void onAnimationRepeat(Animator task) {
    }
}
