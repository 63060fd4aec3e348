package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.FileListActivity;
import com.qihoo.wifi.activity.TransparentActivity;
import com.qihoo.wifi.model.FileInfo;

import java.util.List;

/**
 * A folder card or "打开文件夹": browses the folder on the PC (FileListActivity), then leaves. The
 * view's tag is the result list; a folder result holds a FolderContent, a file result that has
 * only folders holds FileContents.
 */
public class OpenFolderAction implements Runnable {
    final TransparentActivity activity;
    final View view;

    public OpenFolderAction(TransparentActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        List<LumoContent> items = (List<LumoContent>) view.getTag();
        LumoContent item = items.get(0);
        FileInfo folder = new FileInfo();
        folder.type = 1;
        folder.path = item.getFolder() != null ? item.getFolder().getPath() : item.getFile().getPath();
        folder.name = FileDisplayUtils.getFileName(folder.path);
        FileListActivity.start(activity, folder, false);
        activity.finish();
    }
}
