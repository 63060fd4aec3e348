/*
 * Background thread that wraps each pending download entry as a Lumo file content, built from its
 * path, size and name. It hands the batch to the activity's Lumo file handling with a
 * "label"/"file" description.
 */
package unnamed;

import com.qihoo.wifi.activity.FileListActivity;
import com.qihoo.wifi.lumo.LumoData.Description;
import com.qihoo.wifi.model.FileInfo;

import java.util.ArrayList;

public class FileListPopulateThread extends Thread
{
	final FileListActivity activity;

	public FileListPopulateThread(FileListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		super.run();

		ArrayList contents = new ArrayList();

		for (FileInfo info : (ArrayList<FileInfo>) activity.pendingDownloads)
		{
			FileContent fc = new FileContent(info.path, info.size, info.name, false);
			LumoContent lc = new LumoContent(fc);
			contents.add(lc);
		}

		FileListActivity.handleLumoFiles(activity,contents, new Description("label", "file"));

		// The pending list is emptied only after the batch has been handed over.
		activity.pendingDownloads.clear();
	}
}
