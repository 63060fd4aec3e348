/*
 * Receives the list produced by a transfer-history query, logs it, and hands it to the fragment as
 * its item list.
 */
package unnamed;

import android.util.Log;

import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;

import java.util.List;

public class QueryResultListener implements ListResultCallback {
    final BrowseTransferHistoryFragment fragment;

    public QueryResultListener(BrowseTransferHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List dataList) {
        Log.d(BrowseTransferHistoryFragment.getLogTag(), "onQueryFinish() called with: " + "dataList = [" + dataList + "]");
        BrowseTransferHistoryFragment.setItems(fragment,dataList);
    }
}
