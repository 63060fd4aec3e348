/*
 * Level animation listener that keeps a view reference but ignores both level changes and the end
 * of the animation.
 */
package unnamed;

import com.qihoo.wifi.speed.opt.SpeedRotaeAnimationView;

public class EmptySpeedListener implements LevelAnimationListener {
    final SpeedRotaeAnimationView view;

    public EmptySpeedListener(SpeedRotaeAnimationView animationView) {
        view = animationView;
    }

    public void onLevelChanged(int i) {
    }

    public void onAnimationFinished() {
    }
}
