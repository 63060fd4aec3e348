/*
 * Click listener that finishes the upload activity it was created with.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.UploadFragmentActivity;

public class UploadFragmentFinishListener implements View.OnClickListener {
    final UploadFragmentActivity activity;

    public UploadFragmentFinishListener(UploadFragmentActivity uploadFragmentActivity) {
        this.activity = uploadFragmentActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
