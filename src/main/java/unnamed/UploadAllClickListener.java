/*
 * Turns each selected entry of the upload screen into an UploadItem aimed at the current target
 * folder. It hands the list to the activity, shows a toast, hides the title bar, and posts an
 * UploadAddedRunnable one second later.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.qihoo.wifi.activity.UploadFragmentActivity;
import com.qihoo.wifi.main.WifiApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class UploadAllClickListener implements View.OnClickListener {
    final UploadFragmentActivity activity;

    public UploadAllClickListener(UploadFragmentActivity uploadFragmentActivity) {
        this.activity = uploadFragmentActivity;
    }

    @Override
    public void onClick(View view) {
        Iterator items = UploadFragmentActivity.getSelectedItems(this.activity).entrySet().iterator();
        ArrayList uploadItems = new ArrayList();
        String targetPath = this.activity.getTargetDir();
        UploadItem uploadItem;
        while (items.hasNext()) {
            // Only the map values are used, and each is treated as a local file path.
            String filePath = (String) ((Map.Entry) items.next()).getValue();
            uploadItem = new UploadItem();
            uploadItem.app = "";
            uploadItem.filePath = filePath;
            // The target is the folder plus "/" plus the file name. For example, folder /Docs and
            // name a.txt give /Docs/a.txt.
            uploadItem.targetPath = targetPath + "/" + FileDisplayUtils.getFileName(filePath);
            uploadItem.showNotification = true;
            uploadItem.pendingAction = "com.qihoo.wifi.aciton.UPLOAD_NOTIFICATION_PENDING";
            uploadItems.add(uploadItem);
        }
        // An empty selection still goes through this whole path, passing an empty list.
        this.activity.setUploadList(uploadItems);
        Toast.makeText(WifiApp.getContext(), this.activity.getString(R.string.tip_upload_task_added), Toast.LENGTH_SHORT).show();
        UploadFragmentActivity.getActivityTitleBar(this.activity).hide();
        Handler handler = new Handler();
        // The Handler is created on the thread running onClick, the UI thread for a click, so the
        // runnable runs there after 1000 ms.
        handler.postDelayed(new UploadAddedRunnable(this), 1000L);
    }
}
