/*
 * When an animation ends, swaps the view from its fade and text state to its rotating image and
 * passes the stored texts to the rotate drawable. Start and repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.qihoo.wifi.speed.opt.SpeedRotaeAnimationView;

public class ResultAnimationListener implements Animation.AnimationListener {
    final SpeedRotaeAnimationView view;
    final String text;
    final String subText;

    public ResultAnimationListener(SpeedRotaeAnimationView animationView, String text, String subText) {
        view = animationView;
        this.text = text;
        this.subText = subText;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        SpeedRotaeAnimationView.getFadeImage(view).clearAnimation();
        SpeedRotaeAnimationView.getFadeImage(view).setVisibility(View.GONE);
        SpeedRotaeAnimationView.getFinishImage(view).clearAnimation();
        SpeedRotaeAnimationView.getTextContainer(view).clearAnimation();
        SpeedRotaeAnimationView.getTextContainer(view).setVisibility(View.GONE);
        SpeedRotaeAnimationView.getRotateImage(view).setVisibility(View.VISIBLE);
        // A null rotate drawable skips the text update; the visibility changes above still apply.
        if (SpeedRotaeAnimationView.getRotateDrawable(view) != null) {
            SpeedRotaeAnimationView.getRotateDrawable(view).setTexts(text, subText);
        }
    }
}
