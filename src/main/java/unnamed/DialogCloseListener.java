/*
 * Click handler that finishes the dialog activity it was given, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.common.ui.dialog.CommonDialogActivity;

public class DialogCloseListener implements View.OnClickListener {
    final CommonDialogActivity activity;

    public DialogCloseListener(CommonDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
