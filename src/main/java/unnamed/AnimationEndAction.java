package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.qihoo.wifi.activity.TransparentActivity;

/**
 * End of a card's drop-in: logs that the card is shown.
 */
public class AnimationEndAction extends AnimatorListenerAdapter {
    final TransparentActivity activity;

    public AnimationEndAction(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Logger.logDebug(TransparentActivity.getTag(), "card shown");
    }
}
