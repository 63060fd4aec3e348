/*
 * Download callback tied to one stored transfer record: when a download duplicates an existing
 * one, it updates or deletes that record through the DAO session, then has the category data reset
 * its files.
 */
package unnamed;

import com.qihoo.wifi.activity.FileListActivity;

public class FileItemActionListener implements DownloadCallback 
{
	final FileListActivity activity;
	final TransferFileData item;
	final TransferCategoryData callback;
	
	public FileItemActionListener(FileListActivity activity,TransferFileData item,TransferCategoryData callback){
		this.activity = activity;
		this.item = item;
		this.callback = callback;
	}

	@Override
	public void onDuplicateUrl(String url) {
		// On a duplicate URL the record is kept but repointed to the given url before it is saved.
		item.setPath(url);
		DaoManager.getSession().getFileDao().update(item);
		
		callback.resetFiles();
	}

	@Override
	public void onDuplicate() {
	    DaoManager.getSession().getFileDao().delete(item);
		callback.resetFiles();
	}
}
