package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The root helper service "rt_server_clear_service" (a system service of rooted devices): runs
 * shell commands and deletes or checks paths the app itself may not touch.
 */
public interface IRemoteService extends IInterface {
    void sendCommand(String command) throws RemoteException;

    void sendAlternateCommand(String command) throws RemoteException;

    boolean deletePath(String path) throws RemoteException;

    boolean checkPath(String path) throws RemoteException;

    /** Runs command id with its parameters; 1 means done. */
    int execute(int id, Bundle params) throws RemoteException;
}
