/*
 * Turns messages from upload threads into UploadManager calls on the thread of the Looper this
 * handler was created on. Each message carries a Bundle; the handler rebuilds a partial UploadItem
 * from it and dispatches on what: 2 for progress, 1 for success, 3 for failure.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class UploadMessageHandler extends Handler{

	WeakReference managerRef;
	
	UploadMessageHandler(UploadManager manager){
		// The manager is held weakly. Every message checks whether it is still present.
		managerRef = new WeakReference(manager);
	}
	
	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		Bundle data = msg.getData();
		// Only the fields the manager reads are filled; name, size and the counters keep
		// UploadItem defaults.
		UploadItem item = new UploadItem();
		item.showNotification = data.getBoolean("show_noti");
		item.pendingAction = data.getString("noti_pending_itent_action");
		item.targetPath = data.getString("target_path");
		item.key = data.getString("key");
		switch(msg.what){
		case 2:
			// Progress messages carry a single path and a float percent.
			item.filePath = data.getString("path");
			if(managerRef.get() != null){
				((UploadManager)managerRef.get()).onProgress(item, data.getFloat("percent"));
			}
			break;
		case 1:
			// Success and failure messages carry a list of paths; only the first becomes filePath,
			// and an empty list drops the message.
			ArrayList<String> paths = data.getStringArrayList("paths");
			if(paths.size() > 0){
				item.filePath = paths.get(0);
				UploadManager manager = (UploadManager)managerRef.get();
				if(manager != null){
					manager.onUploadSuccess(item);
				}
			}
			break;
		case 3:
			ArrayList<String> paths1 = data.getStringArrayList("paths");
			if(paths1.size() > 0){
				item.filePath = paths1.get(0);
				UploadManager manager = (UploadManager)managerRef.get();
				if(manager != null){
					manager.onUploadFailed(item);
				}
			}
			break;
		}
	}
}
