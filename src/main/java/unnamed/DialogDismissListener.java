/*
 * Click handler that dismisses the notice dialog it holds, from whichever view it is attached to.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.common.ui.dialog.CommonDialogNoticeBase;

public class DialogDismissListener implements View.OnClickListener {
    final CommonDialogNoticeBase dialog;

    public DialogDismissListener(CommonDialogNoticeBase dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
