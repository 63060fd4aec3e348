/*
 * Makes the edit-mode view visible as soon as the show animation starts, so the view is on screen
 * for the whole animation; end and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;

public class ShowAnimationListener implements Animation.AnimationListener {
    final BrowseTransferHistoryFragment fragment;

    public ShowAnimationListener(BrowseTransferHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        BrowseTransferHistoryFragment.getEditModeView(fragment).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
