/*
 * Sends upload events to every listener registered in this RemoteCallbackList, with one method
 * each for start, progress, success and failure. Each method follows the same steps: take a
 * snapshot with beginBroadcast, call the matching UploadListener method on each entry, then
 * release the snapshot with finishBroadcast.
 */
package unnamed;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

class UploadCallbackBroadcaster extends RemoteCallbackList {
	public void notifyStart(String key) {
		int i;
		int j;
		// beginBroadcast returns the number of callbacks in the snapshot, and the index i walks 0
		// to that count minus one.
		j = beginBroadcast();
		i = 0;
		while (i < j) {
			try {
				((UploadListener) getBroadcastItem(i)).onStart(key);
			} catch (RemoteException remoteexception) {
				// dead callbacks are skipped
			}
			i++;
		}
		// Every beginBroadcast must be paired with finishBroadcast before the next broadcast can
		// begin.
		finishBroadcast();
	}

	public void notifyProgress(String path, float per) {
		int i;
		int j;
		j = beginBroadcast();
		i = 0;
		while (i < j) {
			try {
				((UploadListener) getBroadcastItem(i)).onProgress(path, per);
			} catch (RemoteException remoteexception) {
				// dead callbacks are skipped
			}
			i++;
		}
		finishBroadcast();
	}

	public void notifySuccess(String path) {
		int i;
		int j;
		j = beginBroadcast();
		i = 0;
		while (i < j) {
			try {
				((UploadListener) getBroadcastItem(i)).onFinish(path);
			} catch (RemoteException remoteexception) {
				// dead callbacks are skipped
			}
			i++;
		}
		finishBroadcast();
	}

	public void notifyFailure(String path) {
		int i;
		int j;
		j = beginBroadcast();
		i = 0;
		while (i < j) {
			try {
				((UploadListener) getBroadcastItem(i)).onFailure(path);
			} catch (RemoteException remoteexception) {
				// dead callbacks are skipped
			}
			i++;
		}
		finishBroadcast();
	}
	
}
