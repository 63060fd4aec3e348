package unnamed;

import java.util.Iterator;

/**
 * Receives the watch service's state changes and result codes in the UI process and hands each
 * to every StateListener added through WatchServiceMgr.addScanListener. Runs on a binder thread.
 */
class LumoStateDispatcher extends WatchStateListener.Stub {
    final WatchServiceMgr owner;

    LumoStateDispatcher(WatchServiceMgr owner) {
        this.owner = owner;
    }

    @Override
    public void onWifiStateChanged(int state) {
        Iterator iterator = owner.scanListeners.iterator();
        while (iterator.hasNext()) {
            ((StateListener) iterator.next()).onStateChange(state);
        }
    }

    @Override
    public void onRssiChanged(int rssi) {
        Iterator iterator = owner.scanListeners.iterator();
        while (iterator.hasNext()) {
            ((StateListener) iterator.next()).onRssiChange(rssi);
        }
    }
}
