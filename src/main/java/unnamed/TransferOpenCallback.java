/*
 * Done callback that opens the tapped item in PhotoViewActivity based on the view's tag, then
 * finishes TransferActivity. A FileContent tag is shown from the local downloaded-files path. A
 * String that starts with "adu" is shown with that prefix removed. Any other String is viewed
 * remotely from the Lumo API. A null tag shows a toast instead of opening anything.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.qihoo.wifi.activity.PhotoViewActivity;
import com.qihoo.wifi.activity.TransferActivity;

import java.util.ArrayList;

public class TransferOpenCallback implements DoneCallback
{
	final TransferActivity activity;
	
	final View view;

	public TransferOpenCallback(TransferActivity activity,View view)
	{
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onDone()
	{
		Object obj = view.getTag();
        if(obj != null && obj instanceof FileContent)
        {
        	ArrayList imageList2 = new ArrayList();
        	String name = SystemUtils2.getFileName(((FileContent)obj).getPath());
			// Only the file name is kept, and it is joined to DownloadPathManager's "files"
			// folder.
			imageList2.add(DownloadPathManager.getInstance().buildPath("files", name));
        	PhotoViewActivity.startViewer(activity, true, imageList2, 0);
        	activity.finish();
        }
        else
        {
        	ArrayList files = new ArrayList();
        	// Any tag that is not a FileContent is cast to String, so a tag of another type throws
        	// a ClassCastException here.
        	String path = (String)obj;
        	if ( path != null )
        	{
        		if ( path.startsWith("adu") )
                {
                	// E.g. "adu/x.jpg" becomes "/x.jpg", and the viewer opens it in the same mode
                	// as a local file.
                	files.add ( ((String)obj).substring(3) );
                	PhotoViewActivity.startViewer(activity, true, files, 0);
                }
                else
                {
        			// The path is URL-encoded, and the ts query adds the current time so each
        			// request URL differs.
        			String imageUrl = WatchServiceMgr.getInstance().getLumo().api() + "/pc/" + UrlUtil.encodeUrl((String)obj) + "?ts=" + System.currentTimeMillis();
                	// Loads a thumbnail into the view while the viewer opens the same path in
                	// remote mode.
                	new ThumbnailLoader(activity, null, view, imageUrl).start();
                	files.add ( ((String)obj) + "?ts=" + System.currentTimeMillis());
                	PhotoViewActivity.startViewer(activity, false, files, 0);
                }
                
                activity.finish();
        	}
        	else
        	{
            	Toast.makeText(activity, "请确保电脑没处于锁屏状态", Toast.LENGTH_SHORT).show();
            	activity.finish();
        	}
        }
	}
}
