package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.FileListActivity;
import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

public class FileLoadCallback implements DirListCallback
{
	final FileListActivity activity;

	public FileLoadCallback(FileListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String path, ArrayList files)
	{

		// A positive downloading count means this listing belongs to a batch download, not to
		// browsing. Each reply, success or error, lowers the count by one.
		if (FileListActivity.getDownloadingCount(activity) > 0)
		{
			FileListActivity.decrementDownloadingCount(activity);

			for (FileInfo info : (ArrayList<FileInfo>) files)
			{
				// Only type 0 entries are queued. Subdirectories are not descended into.
				if (info.type == 0)
				{
					activity.pendingDownloads.add(info);
				}
			}

			// The last reply sends message 1, which starts the batch download on the handler.
			if (FileListActivity.getDownloadingCount(activity) == 0)
			{
				FileListActivity.getHandler(activity).sendEmptyMessage(1);
			}
		}
		else
		{
			if (FileListActivity.isLoading(activity))
			{
				activity.fileListView.stopRefreshing();
			}
			else
			{
				activity.contentLayout.setVisibility(View.VISIBLE);
				activity.progressLayout.setVisibility(View.GONE);
			}

			FileBrowserState.cacheFiles(files);

			// A result for a path the user has already left is cached but not shown.
			if (path.equals(FileListActivity.getCurrentDir(activity)))
			{
				activity.fileAdapter.setFiles(files);
			}
		}
	}

	@Override
	public void onError(String error)
	{
		if (FileListActivity.getDownloadingCount(activity) > 0)
		{
			FileListActivity.decrementDownloadingCount(activity);

			if (FileListActivity.getDownloadingCount(activity) == 0)
			{
				FileListActivity.getHandler(activity).sendEmptyMessage(1);
			}
		}
		else
		{
			if (FileListActivity.isLoading(activity))
			{
				activity.fileListView.stopRefreshing();
			}
			else
			{
				activity.contentLayout.setVisibility(View.VISIBLE);
				activity.progressLayout.setVisibility(View.GONE);
			}
		}
	}
}
