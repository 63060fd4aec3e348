/*
 * Click handler that finishes the older dialog activity it was given, ignoring which view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.common.ui.dialog.CommonDialogActivityOld;

public class OldDialogCloseListener implements View.OnClickListener {
    final CommonDialogActivityOld activity;

    public OldDialogCloseListener(CommonDialogActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
