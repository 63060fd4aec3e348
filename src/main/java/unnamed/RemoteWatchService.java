package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.lumo.LumoInfo;

/**
 * What the UI process asks of the watch service, which runs in :server. WatchServiceInterface
 * is its binder: the service's side, and asInterface gives the caller's side.
 */
public interface RemoteWatchService extends IInterface {
    void registerStateListener(WatchStateListener listener) throws RemoteException;

    void registerUdpListener(NetworkListener listener) throws RemoteException;

    void registerDataListener(WatchDataListener listener) throws RemoteException;

    Lumo getLumo() throws RemoteException;

    LumoInfo getLumoInfo() throws RemoteException;

    /** The connection state, 0-4. */
    int getStateCode() throws RemoteException;

    /** The port the service's UDP server bound, or -1. */
    int getUdpPort() throws RemoteException;

    /** Probes the PC (cm 1010). */
    void connectLine() throws RemoteException;

    /** Asks the PC for rights (cm 1013). */
    void authenticate() throws RemoteException;

    /** Fetches the PC's info. */
    void requestLumoInfo() throws RemoteException;
}
