package unnamed;

import android.widget.Toast;

import com.qihoo.wifi.activity.ShakeFolderActivity;
import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.model.FileInfo;

/**
 * Downloads the files ShakeFolderActivity collected from the PC (GET /pc/&lt;path&gt;) with the
 * live DownloadManager, which carries on in the background, then closes the screen.
 */
public class DownloadThread {
    final ShakeFolderActivity activity;

    public DownloadThread(ShakeFolderActivity activity) {
        this.activity = activity;
    }

    public void start() {
        Lumo lumo = WatchServiceMgr.getInstance().getLumo();
        if (lumo == null) {
            Toast.makeText(activity, "电脑未连接", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        TransferSession session = new TransferSession();
        for (int i = 0; i < activity.files.size(); i++) {
            FileInfo file = (FileInfo) activity.files.get(i);
            String url = lumo.api() + "/pc/" + UrlUtil.encodeUrl(file.path);
            session.urls.add(url);
            DownloadManager.getInstance().download3(url, false);
        }
        ShakeFolderActivity.setSession(activity, session);
        Toast.makeText(activity, "开始下载" + session.urls.size() + "个文件", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
