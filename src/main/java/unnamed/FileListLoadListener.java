/*
 * Refresh listener for the file list: a refresh asks the downloader to list the current browser
 * path and marks the activity as loading, while load-more does nothing.
 */
package unnamed;

import com.qihoo.wifi.activity.FileListActivity;

public class FileListLoadListener implements RefreshListener2
{
	final FileListActivity activity;

	public FileListLoadListener(FileListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
		
		activity.downloader.listDir(FileBrowserState.getCurrentPath());
		FileListActivity.setLoading(activity, true);
	}

	@Override
	public void onLoadMore()
	{

	}
}
