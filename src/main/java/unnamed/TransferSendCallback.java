/*
 * Done callback that takes the first LumoContent from the view's list tag and opens
 * FileListActivity for its folder's path, or for its file's path when it has no folder. It then
 * finishes TransferActivity.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.FileListActivity;
import com.qihoo.wifi.activity.TransferActivity;
import com.qihoo.wifi.model.FileInfo;

import java.util.List;

public class TransferSendCallback implements DoneCallback
{
	final TransferActivity activity;
	
	final View view;

	public TransferSendCallback(TransferActivity activity,View view)
	{
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onDone()
	{
    	List files = (List)view.getTag();
    	// The tag must be a non-empty list of LumoContent; only the first item is used.
    	FolderContent folder = ((LumoContent)files.get(0)).getFolder(); 
		FileInfo m = new FileInfo ();
    	
    	if ( folder != null )
    	{
    		m.path = folder.getPath();
    		m.type = 1;
    	}
    	else
    	{
    		m.path = ((LumoContent)files.get(0)).getFile().getPath();
    		// Both branches set type 1, so only the source of the path differs.
    		m.type = 1;
    	}
    	
    	FileListActivity.start(activity, m, false);
    	activity.finish();
	}
}
