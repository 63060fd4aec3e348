/*
 * Shows the view's speed rate as text with a fixed caption, animating it in through animateText.
 */
package unnamed;

import com.qihoo.wifi.speed.opt.SpeedRotaeAnimationView;

public class SpeedResultRunnable implements Runnable {
    final SpeedRotaeAnimationView view;

    public SpeedResultRunnable(SpeedRotaeAnimationView animationView) {
        view = animationView;
    }

    public void run() {
        view.animateText(new StringBuilder(String.valueOf(SpeedRotaeAnimationView.getSpeedRate(view))).toString(), "成功提速");
    }
}
