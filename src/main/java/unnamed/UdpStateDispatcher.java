package unnamed;

import android.util.Log;

/**
 * Receives the watch service's UDP server events in the UI process. No screen listens for them;
 * the bound port is read through WatchServiceMgr.getUdpPort.
 */
class UdpStateDispatcher extends NetworkListener.Stub {
    final WatchServiceMgr owner;

    UdpStateDispatcher(WatchServiceMgr owner) {
        this.owner = owner;
    }

    @Override
    public void onWifiStateSettled(int port) {
        Log.d("UdpStateDispatcher", "udp server bound " + port);
    }

    @Override
    public void onScanStarted() {
        Log.d("UdpStateDispatcher", "udp server stopped");
    }
}
