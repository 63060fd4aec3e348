/*
 * Routes a tap on a MyComputerActivity row by the row's FileInfo type. Type -1 opens the upload
 * screen, types 1 to 3 open FileListActivity, and any other type does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.qihoo.wifi.activity.FileListActivity;
import com.qihoo.wifi.activity.MyComputerActivity;
import com.qihoo.wifi.activity.UploadFragmentActivity;
import com.qihoo.wifi.lumo.LumoInfo;
import com.qihoo.wifi.model.FileInfo;

public class MyComputerItemClickListener implements AdapterView.OnItemClickListener {
    final MyComputerActivity activity;

    public MyComputerItemClickListener(MyComputerActivity myComputerActivity) {
        activity = myComputerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The position indexes the activity's adapter, so the cast relies on that adapter holding
        // FileInfo items.
        FileInfo fileInfo = (FileInfo) MyComputerActivity.getAdapter(activity).getItem(i);
        switch (fileInfo.type) {
            case -1:
                // The empty string is the target used when no info is cached yet.
                String str = "";
                LumoInfo lumoInfo = WatchServiceMgr.getInstance().getLumoInfo();
                if (lumoInfo == null) {
                    // This only starts a fetch. The upload screen still opens at once below, with
                    // the empty target.
                    WatchServiceMgr.getInstance().requestLumoInfo();
                } else {
                    str = lumoInfo.desktop_dir;
                }
                UploadFragmentActivity.startUpload(activity, str);
                return;
            case 1:
                FileListActivity.start(activity, fileInfo, false);
                return;
            case 2:
                FileListActivity.start(activity, fileInfo, false);
                return;
            case 3:
                // Type 3 differs from types 1 and 2 only in the true flag passed to
                // FileListActivity.start.
                FileListActivity.start(activity, fileInfo, true);
                return;
            default:
                return;
        }
    }
}
