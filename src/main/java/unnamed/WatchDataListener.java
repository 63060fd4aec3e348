package unnamed;

import android.os.IInterface;

/**
 * Binder callback the UI process registers with the watch service for data events; the service
 * sends none yet. WifiListenerBase is its receiving side.
 */
public interface WatchDataListener extends IInterface {
}
