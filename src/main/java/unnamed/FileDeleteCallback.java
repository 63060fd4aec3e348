/*
 * Delete result callback for the file list. On success it shows a toast and reloads the listing
 * through the activity's refresh listener; on failure it only shows a toast, so the list is not
 * reloaded.
 */
package unnamed;

import android.widget.Toast;

import com.qihoo.wifi.activity.FileListActivity;

import java.util.ArrayList;

public class FileDeleteCallback implements FileOperationCallback
{
	final FileListActivity activity;

	public FileDeleteCallback(FileListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String path, ArrayList files)
	{
		Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
		
		// refreshListener may be null, and then the list stays as it was.
		if (activity.refreshListener != null)
		{
			activity.refreshListener.onRefresh();
		}
	}

	@Override
	public void onError(String message)
	{
		Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
	}
}
