/*
 * Sends taps on the file list's operation bar, chosen by view id, to the move, rename, delete or
 * download action on the activity; other ids do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.qihoo.wifi.activity.FileListActivity;
import com.qihoo.wifi.activity.SelectFolderActivity;

/**
 * 文件列表操作栏点击事件
 *
 */
public class FileOperationClickListener implements OnClickListener
{
	final FileListActivity activity;
	
	public FileOperationClickListener(FileListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.operation_move:
			Intent intent = new Intent();
			intent.setClass(activity, SelectFolderActivity.class);
			// The chosen folder comes back to the activity's onActivityResult under request code
			// 3.
			activity.startActivityForResult(intent, 3);
			break;
		case R.id.operation_rename:
			activity.showRenameDialog();
			break;
		case R.id.operation_delete:
			// Delete goes through a confirmation dialog instead of deleting at once.
			FileListActivity.openActionDialog(activity);
			break;
		case R.id.operation_download:
			activity.queueSelectedFiles();
			break;

		}
	}
}
