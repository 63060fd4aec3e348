/*
 * Level animation listener that ignores level changes and shows the view's finish image once the
 * animation finishes.
 */
package unnamed;

import com.qihoo.wifi.speed.opt.SpeedRotaeAnimationView;

public class SpeedFinishListener implements LevelAnimationListener {
    final SpeedRotaeAnimationView view;

    public SpeedFinishListener(SpeedRotaeAnimationView animationView) {
        view = animationView;
    }

    public void onLevelChanged(int i) {
    }

    public void onAnimationFinished() {
        SpeedRotaeAnimationView.showFinishImage(view);
    }
}
