package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback the UI process registers with the watch service: connection state changes
 * (0-4) and result codes. Stub is the receiving side, Proxy the sending side in :server.
 */
public interface WatchStateListener extends IInterface {
    void onWifiStateChanged(int state) throws RemoteException;

    void onRssiChanged(int rssi) throws RemoteException;

    abstract class Stub extends Binder implements WatchStateListener {
        static final String DESCRIPTOR = "unnamed.WatchStateListener";
        static final int TRANSACTION_onWifiStateChanged = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onRssiChanged = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object when the binder lives in this process, else a Proxy over it.
         */
        public static WatchStateListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof WatchStateListener) {
                return (WatchStateListener) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onWifiStateChanged:
                    data.enforceInterface(DESCRIPTOR);
                    onWifiStateChanged(data.readInt());
                    return true;
                case TRANSACTION_onRssiChanged:
                    data.enforceInterface(DESCRIPTOR);
                    onRssiChanged(data.readInt());
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Sends each call one way to the remote listener.
         */
        static class Proxy implements WatchStateListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onWifiStateChanged(int state) throws RemoteException {
                send(TRANSACTION_onWifiStateChanged, state);
            }

            @Override
            public void onRssiChanged(int rssi) throws RemoteException {
                send(TRANSACTION_onRssiChanged, rssi);
            }

            private void send(int code, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(value);
                    remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
