/*
 * Rename result callback: on success it shows a toast and reloads the list through the activity's
 * refresh listener, if one is set; on failure it only shows a toast.
 */
package unnamed;

import android.widget.Toast;

import com.qihoo.wifi.activity.FileListActivity;

public class RenameCallback implements FileRenameCallback
{
	final FileListActivity activity;

	public RenameCallback(FileListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String newPath)
	{
		Toast.makeText(activity, "重命名成功", Toast.LENGTH_SHORT).show();
		
		if (activity.refreshListener != null)
		{
			activity.refreshListener.onRefresh();
		}
	}

	@Override
	public void onError(String message)
	{
		Toast.makeText(activity, "重命名失败", Toast.LENGTH_SHORT).show();
	}
}
