/*
 * Click listener that warns the user with a long toast when the file list activity's isSysDisk
 * flag is set; otherwise the tap does nothing.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.qihoo.wifi.activity.FileListActivity;

public class SystemDiskWarningClickListener implements OnClickListener
{
	final FileListActivity activity;

	public SystemDiskWarningClickListener(FileListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.isSysDisk)
		{
			Toast.makeText(activity, "亲~系统盘不可以乱摸哦", Toast.LENGTH_LONG).show();
		}
	}
}
