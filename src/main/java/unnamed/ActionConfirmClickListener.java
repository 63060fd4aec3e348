/*
 * Confirm button of the delete dialog: it deletes the selected files through the file list
 * activity, then closes the dialog.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.qihoo.wifi.activity.FileListActivity;

/**
 * 确认删除
 */
public class ActionConfirmClickListener implements OnClickListener
{
	final FileListActivity activity;
	final TouchDismissDialog dialog;

	public ActionConfirmClickListener(FileListActivity activity,TouchDismissDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		// Deletion runs before dismiss, so if deleteSelected throws, the dialog stays open.
		activity.deleteSelected();
		dialog.dismiss();
	}
}
