/*
 * Handler for the file list activity: message 1 hides the progress layout and starts the batch
 * download, and any other message code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qihoo.wifi.activity.FileListActivity;

public class FileListHandler extends Handler
{
	final FileListActivity activity;

	public FileListHandler(FileListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		switch (msg.what)
		{
		case 1:
			activity.progressLayout.setVisibility(View.GONE);
			activity.startBatchDownload();
			break;
		}
	}
}
