/*
 * Adapts the shared UploadManager to the ShareListView interface, so list calls start, remove and
 * fetch uploads. A WifiEventAdapter registered in the constructor reposts upload events onto this
 * object's handler, where the runnables read the listener field. refresh unregisters that adapter,
 * and after that no events reach the listener.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.List;

public class WifiDeviceModel implements ShareListView {
    private UploadManager deviceMonitor;
    ProgressListener listener;
    /**
     * Bound to the looper of the thread that constructs the model, so the event runnables run on
     * that thread.
     */
    Handler handler = new Handler();
    private UploadListenerStub eventListener = new WifiEventAdapter(this);

    public WifiDeviceModel(Context context) {
        deviceMonitor = UploadManager.getInstance(context);
        deviceMonitor.registerCallback(eventListener);
    }

    @Override
    public void showItems(List items) {
        if (deviceMonitor != null) {
            deviceMonitor.startUpload(items);
        }
    }

    @Override
    public void setTransferListener(UploadItem item) {
        if (deviceMonitor != null) {
            try {
                // Exceptions from removing an upload are printed and swallowed.
                deviceMonitor.removeUpload(item.key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public List loadItems(boolean isHistoryMode) {
        // Returns null only when no manager was obtained.
        return deviceMonitor != null ? deviceMonitor.getUploadItems(isHistoryMode) : null;
    }

    @Override
    public void refresh() {
        if (deviceMonitor != null) {
            deviceMonitor.unregisterCallback(eventListener);
        }
    }

}
