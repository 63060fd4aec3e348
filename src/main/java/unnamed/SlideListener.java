package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.qihoo.wifi.activity.TransparentActivity;

/**
 * End of the overlay's slide-in. The pages that need no PC reply (no Wi-Fi, no rights, no PC)
 * show their content now; the normal page waits for the PC's reply (ShakeResultListener).
 */
public class SlideListener extends AnimatorListenerAdapter {
    final TransparentActivity activity;

    public SlideListener(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!"none".equalsIgnoreCase(TransparentActivity.getEntryMode(activity))) {
            TransparentActivity.refreshContentFor(activity);
        }
    }
}
