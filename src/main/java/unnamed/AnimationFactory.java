package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Builds the fade and zoom animations of the photo viewer's buttons.
 */
public class AnimationFactory {

    /** A fade from one opacity to another (0 transparent, 1 opaque) over duration ms. */
    public static Animation createAlpha(float fromAlpha, float toAlpha, long duration) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * A zoom about the view's centre from 1 + from times its size to 1 + to times over duration
     * ms: (3, 0) shrinks a view into place, (0, 3) blows it up.
     */
    public static Animation createScale(float from, float to, long duration) {
        ScaleAnimation animation = new ScaleAnimation(1 + from, 1 + to, 1 + from, 1 + to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        return animation;
    }
}
