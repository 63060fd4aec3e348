/*
 * Restarts the view's progress drawable animation from level 0 to 100, setting the level first so
 * that the animation always begins from empty.
 */
package unnamed;

import com.qihoo.wifi.speed.opt.SpeedRotaeAnimationView;

public class ResetLevelRunnable implements Runnable {
    final SpeedRotaeAnimationView view;

    public ResetLevelRunnable(SpeedRotaeAnimationView animationView) {
        view = animationView;
    }

    public void run() {
        SpeedRotaeAnimationView.getProgressDrawable(view).setLevel(0);
        SpeedRotaeAnimationView.getProgressDrawable(view).animateTo(100.0f);
    }
}
