package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface with a single call, tick, sent as transaction code 1.
 */
public abstract interface IResidentService extends IInterface {
	public void tick() throws RemoteException;
}
