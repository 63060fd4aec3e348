package unnamed;

import com.qihoo.wifi.activity.BackupShareListActivity;

/**
 * Pull to refresh on BackupShareListActivity lists the current folder again; there is no "more".
 */
public class ListViewListenerImpl implements RefreshListener2 {
    final BackupShareListActivity activity;

    public ListViewListenerImpl(BackupShareListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        BackupShareListActivity.loadDirectory(activity, PathCache.getTopPath());
    }

    @Override
    public void onLoadMore() {
    }
}
