/*
 * Click listener on the upload screen that opens SelectFolderActivity for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo.wifi.activity.SelectFolderActivity;
import com.qihoo.wifi.activity.UploadFragmentActivity;

public class SelectFolderClickListener implements View.OnClickListener {
    final UploadFragmentActivity activity;

    public SelectFolderClickListener(UploadFragmentActivity uploadFragmentActivity) {
        this.activity = uploadFragmentActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, SelectFolderActivity.class);
        // The picked result returns to the upload activity tagged with request code 1.
        this.activity.startActivityForResult(intent, 1);
    }
}
