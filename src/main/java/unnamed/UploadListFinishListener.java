/*
 * Click listener that finishes the upload list activity it was created with.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.UploadListActivity;

public class UploadListFinishListener implements View.OnClickListener {
    final UploadListActivity activity;

    public UploadListFinishListener(UploadListActivity uploadListActivity) {
        this.activity = uploadListActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
