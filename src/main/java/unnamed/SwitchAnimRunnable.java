/*
 * While the SwitchButton is animating, advances the animation one step and reposts itself through
 * UiPoster. This forms a frame loop that ends once isAnimating returns false.
 */
package unnamed;

import com.qihoo.wifi.appkit.view.SwitchButton;

/**
 * 动画未结束时推进一步，并延时再次投递自身
 */
public final class SwitchAnimRunnable implements Runnable {
    final SwitchButton button;

    private SwitchAnimRunnable(SwitchButton button) {
        super();
        this.button = button;
    }

    public SwitchAnimRunnable(SwitchButton button, SwitchCheckRunnable tag) {
        this(button);
    }

    public void run() {
        if (SwitchButton.isAnimating(button)) {
            SwitchButton.doAnimationStep(button);
            UiPoster.post(this);
        }
    }
}
