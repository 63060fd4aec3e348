/*
 * Forwards a refresh request to the transfer history activity's history fragment by calling that
 * fragment's refresh.
 */
package unnamed;

import com.qihoo.wifi.activity.TransferHistoryActivity;

public class HistoryRefreshListener implements RefreshListener {
    final TransferHistoryActivity activity;

    public HistoryRefreshListener(TransferHistoryActivity transferHistoryActivity) {
        this.activity = transferHistoryActivity;
    }

    @Override
    public void refresh() {
        TransferHistoryActivity.getHistoryFragment(activity).refresh();
    }
}
