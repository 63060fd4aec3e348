package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of WatchDataListener; Proxy is the handle the service keeps when the listener
 * lives in another process.
 */
abstract class WifiListenerBase extends Binder implements WatchDataListener {
    static final String DESCRIPTOR = "unnamed.WatchDataListener";

    WifiListenerBase() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * The local object when the binder lives in this process, else a Proxy over it.
     */
    static WatchDataListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        if (local instanceof WatchDataListener) {
            return (WatchDataListener) local;
        }
        return new Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

    static class Proxy implements WatchDataListener {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
