package unnamed;

import com.qihoo.wifi.speed.opt.SpeedRotaeAnimationView;

/**
 * Only completion matters here; it shows the view's finish image.
 */
public class SpeedFinishListener implements SpeedListener {
    final SpeedRotaeAnimationView view;

    public SpeedFinishListener(SpeedRotaeAnimationView animationView) {
        view = animationView;
    }

    public void onProgress(int i) {
    }

    public void onComplete() {
        SpeedRotaeAnimationView.showFinishImage(view);
    }
}
