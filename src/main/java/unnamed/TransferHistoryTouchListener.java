/*
 * On any touch on its view, clears and hides the fragment's guide layer. It returns false so the
 * event is not consumed and normal touch handling continues.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;

public class TransferHistoryTouchListener implements View.OnTouchListener {
    final BrowseTransferHistoryFragment fragment;

    public TransferHistoryTouchListener(BrowseTransferHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        BrowseTransferHistoryFragment.getGuideLayer(fragment).removeAllViews();
        BrowseTransferHistoryFragment.getGuideLayer(fragment).setVisibility(View.GONE);
        return false;
    }
}
