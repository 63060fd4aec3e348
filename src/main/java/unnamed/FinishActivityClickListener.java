/*
 * Click handler that finishes the activity hosting the transfer-history fragment.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;

public class FinishActivityClickListener implements View.OnClickListener {
    final BrowseTransferHistoryFragment fragment;

    public FinishActivityClickListener(BrowseTransferHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
