/*
 * Updates the file list header when the browsed path changes.
 */
package unnamed;

import com.qihoo.wifi.activity.FileListActivity;

public class PathUpdateCallback implements PathChangeListener
{
	final FileListActivity activity;

	public PathUpdateCallback(FileListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPathChanged(String header, String path)
	{
		activity.pathView.setText(header);
		// Forward slashes become backslashes for display, so "D:/docs/a" shows as "D:\docs\a".
		path = path.replace("/", "\\");
		activity.titleView.setText(path);
	}
}
