/*
 * Cancel button of the delete dialog: it only closes the dialog and leaves the selected files
 * untouched, and the activity reference is stored but never read.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.qihoo.wifi.activity.FileListActivity;

/**
 * 取消删除
 */
public class CancelDialogClickListener2 implements OnClickListener
{
	final FileListActivity activity;
	final TouchDismissDialog dialog;
	
	public CancelDialogClickListener2(FileListActivity activity,TouchDismissDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
