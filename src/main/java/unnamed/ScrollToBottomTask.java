/*
 * Runnable posted by FolderItemClickListener. It calls setSelection on the folder list, passing
 * the value the list view returns from getBottom().
 */
package unnamed;

import com.qihoo.wifi.activity.SelectFolderActivity;

class ScrollToBottomTask implements Runnable
{
	final FolderItemClickListener listener;

	ScrollToBottomTask(FolderItemClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		SelectFolderActivity.getFolderList(listener.adapter.activity).setSelection(SelectFolderActivity.getFolderList(listener.adapter.activity).getBottom() );
	}
}
