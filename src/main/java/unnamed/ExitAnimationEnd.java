package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.qihoo.wifi.activity.TransparentActivity;

/**
 * End of the overlay's slide-out: runs the action the tap chose.
 */
public class ExitAnimationEnd extends AnimatorListenerAdapter {
    final TransparentActivity activity;
    final Runnable callback;

    public ExitAnimationEnd(TransparentActivity activity, Runnable callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.run();
    }
}
