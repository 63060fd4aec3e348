package unnamed;

import com.qihoo.wifi.activity.ShakeFolderActivity;
import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

/**
 * One shaken folder is listed: that scan is no longer pending, and its entries go through
 * dispatchItems (files are queued, sub-folders scanned in turn).
 */
public class ShakeScanListener implements PcFolderListener {
    final ShakeFolderActivity activity;

    public ShakeScanListener(ShakeFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFolderScanned(String path, ArrayList<FileInfo> entries) {
        ShakeFolderActivity.setPendingCount(activity, ShakeFolderActivity.getPendingCount(activity) - 1);
        activity.dispatchItems(entries);
    }
}
