package unnamed;

import android.view.animation.TranslateAnimation;

/**
 * Builds the small view animations of the switch views.
 */
public class AnimationHelper {

    /**
     * A horizontal move from fromX to toX pixels (relative to the view) over duration ms.
     */
    public static TranslateAnimation createTranslation(float fromX, float toX, long duration) {
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
        animation.setDuration(duration);
        return animation;
    }
}
