/*
 * Hides the edit-mode view only when the hide animation ends, so the view stays drawn while it
 * animates out and then stops taking layout space.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;

public class HideAnimationListener implements Animation.AnimationListener {
    final BrowseTransferHistoryFragment fragment;

    public HideAnimationListener(BrowseTransferHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BrowseTransferHistoryFragment.getEditModeView(fragment).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
