package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback the UI process registers with the watch service for its UDP server: the port
 * it bound, and that it stopped. Stub is the receiving side, Proxy the sending side in :server.
 */
public interface NetworkListener extends IInterface {
    void onWifiStateSettled(int port) throws RemoteException;

    void onScanStarted() throws RemoteException;

    abstract class Stub extends Binder implements NetworkListener {
        static final String DESCRIPTOR = "unnamed.NetworkListener";
        static final int TRANSACTION_onWifiStateSettled = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onScanStarted = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object when the binder lives in this process, else a Proxy over it.
         */
        public static NetworkListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof NetworkListener) {
                return (NetworkListener) local;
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
                case TRANSACTION_onWifiStateSettled:
                    data.enforceInterface(DESCRIPTOR);
                    onWifiStateSettled(data.readInt());
                    return true;
                case TRANSACTION_onScanStarted:
                    data.enforceInterface(DESCRIPTOR);
                    onScanStarted();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Sends each call one way to the remote listener.
         */
        static class Proxy implements NetworkListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onWifiStateSettled(int port) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(port);
                    remote.transact(TRANSACTION_onWifiStateSettled, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onScanStarted() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onScanStarted, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
