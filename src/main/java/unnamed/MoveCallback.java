/*
 * Move result callback for the file list: it shows a success or failure toast and, in both cases,
 * reloads the listing through the activity's refresh listener when one is set.
 */
package unnamed;

import android.widget.Toast;

import com.qihoo.wifi.activity.FileListActivity;

import java.util.ArrayList;

public class MoveCallback implements FileMoveCallback 
{
	final FileListActivity activity;

	public MoveCallback(FileListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String toDirectory, ArrayList files) 
	{
		Toast.makeText(activity, "移动成功", Toast.LENGTH_SHORT).show();
		if (activity.refreshListener != null)
		{
			activity.refreshListener.onRefresh();
		}
	}

	@Override
	public void onError(String error) {
		Toast.makeText(activity, "移动失败", Toast.LENGTH_SHORT).show();
		
		// Unlike a failed delete or rename, a failed move still refreshes the list.
		if (activity.refreshListener != null)
		{
			activity.refreshListener.onRefresh();
		}
	}

}
