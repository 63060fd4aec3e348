/*
 * Acts on the FileInfo stored in the clicked view's tag. Types 1 and 2 open FileListActivity with
 * false and type 3 opens it with true. Type -1 starts an upload into the desktop_dir of the cached
 * LumoInfo. Other types are ignored.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.FileListActivity;
import com.qihoo.wifi.activity.UploadFragmentActivity;
import com.qihoo.wifi.fragment.PcMgrFragment;
import com.qihoo.wifi.lumo.LumoInfo;
import com.qihoo.wifi.model.FileInfo;

public class PcMgrClickListener implements View.OnClickListener {
    final PcMgrFragment fragment;

    public PcMgrClickListener(PcMgrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The view must carry a FileInfo tag; a null tag throws when fileInfo.type is read.
        FileInfo fileInfo = (FileInfo) view.getTag();

        switch (fileInfo.type) {
            case 1:
                FileListActivity.start(fragment.getActivity(), fileInfo, false);

                break;
            case 2:
                FileListActivity.start(fragment.getActivity(), fileInfo, false);

                break;
            case 3:
                FileListActivity.start(fragment.getActivity(), fileInfo, true);

                break;
            case -1:
                String foldPath = "";

                LumoInfo lumoInfo = WatchServiceMgr.getInstance().getLumoInfo();
                // When no info is cached, a request is sent and the upload still starts at once,
                // with foldPath left as the empty string.
                if (null == lumoInfo) {
                    WatchServiceMgr.getInstance().requestLumoInfo();
                } else {
                    foldPath = lumoInfo.desktop_dir;
                }

                UploadFragmentActivity.startUpload(fragment.getActivity(), foldPath);

                break;
            default:
        }
    }
}
