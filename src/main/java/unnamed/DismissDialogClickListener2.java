/*
 * Dialog button listener that only dismisses the given dialog; the file list activity it receives
 * is kept but never read.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.qihoo.wifi.activity.FileListActivity;

public class DismissDialogClickListener2 implements OnClickListener
{
	final FileListActivity activity;
	final TouchDismissDialog dialog;
	
	public DismissDialogClickListener2(FileListActivity activity,TouchDismissDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
