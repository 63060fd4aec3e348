/*
 * Observer that fans download events out to the manager's listener list. Each task passed to
 * setTask becomes an onProgress call, completion becomes onComplete, and an error becomes onFailed
 * for the current task. An error whose message is "sdcard", which FileDownloader raises when free
 * space is short, also shows a long toast. The listeners are read by index from
 * downloadManager.listeners on each event.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.wifi.main.WifiApp;

class DownloadObserver2 extends DownloadObserver {
    DownloadManager downloadManager;

    DownloadObserver2(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override public void onError(Throwable e) {
        Log.e("DownloadManager", "onError: ", e);
        super.onError(e);
        String message = e.getMessage();
        // isEmpty also covers a null message, so equals is never called on null.
        if(!TextUtils.isEmpty(message) && message.equals("sdcard")){
            Toast.makeText(WifiApp.getContext(),"手机空间不足，无法加载",Toast.LENGTH_LONG).show();
        }
        // task stays null if the error comes before any task was set, and then no listener hears
        // of the failure.
        if (this.task != null) {
            synchronized(this) {
                for(int i = 0; i < downloadManager.listeners.size(); ++i) {
                    downloadManager.listeners.get(i).onFailed(this.task);
                }
            }
        }
    }

    @Override
    public void onComplete() {
        Log.d("DownloadManager", "onComplete() called");
        if(this.task != null) {
            for(int i = 0; i < downloadManager.listeners.size(); ++i) {
                downloadManager.listeners.get(i).onComplete(this.task);
            }
        }

    }

    /**
     * Logs the task and forwards it to every listener's onProgress; task must not be null while
     * any listener is registered, because getFileName is called on it.
     */
    @Override
    public void setTask(DownloadTask2 task) {
        Log.d("DownloadManager", "onNext() called with: downloadInfo = [" + task + "]");
        super.setTask(task);

        for(int i = 0; i < downloadManager.listeners.size(); ++i) {
            Log.d("DownloadManager", "onNext() called with: downloadInfo = [" + task.getFileName() + " " + task.getDownloadedSize() + "]");
            downloadManager.listeners.get(i).onProgress(task);
        }

    }


}
