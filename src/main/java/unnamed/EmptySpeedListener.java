package unnamed;

import com.qihoo.wifi.speed.opt.SpeedRotaeAnimationView;

/**
 * This listener ignores both progress and completion. The view it holds is never read.
 */
public class EmptySpeedListener implements SpeedListener {
    final SpeedRotaeAnimationView view;

    public EmptySpeedListener(SpeedRotaeAnimationView animationView) {
        view = animationView;
    }

    public void onProgress(int i) {
    }

    public void onComplete() {
    }
}
