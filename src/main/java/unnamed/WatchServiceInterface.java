package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo.wifi.lumo.Lumo;
import com.qihoo.wifi.lumo.LumoInfo;

/**
 * The watch service's binder: onTransact unpacks each call for the service, and asInterface
 * gives a caller in another process a Proxy that packs them.
 */
public abstract class WatchServiceInterface extends Binder implements RemoteWatchService {
    static final String DESCRIPTOR = "unnamed.RemoteWatchService";
    static final int TRANSACTION_registerStateListener = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_registerUdpListener = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_registerDataListener = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_getLumo = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_getLumoInfo = IBinder.FIRST_CALL_TRANSACTION + 4;
    static final int TRANSACTION_getStateCode = IBinder.FIRST_CALL_TRANSACTION + 5;
    static final int TRANSACTION_getUdpPort = IBinder.FIRST_CALL_TRANSACTION + 6;
    static final int TRANSACTION_connectLine = IBinder.FIRST_CALL_TRANSACTION + 7;
    static final int TRANSACTION_authenticate = IBinder.FIRST_CALL_TRANSACTION + 8;
    static final int TRANSACTION_requestLumoInfo = IBinder.FIRST_CALL_TRANSACTION + 9;

    public WatchServiceInterface() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * The service itself when it runs in this process, else a Proxy over its binder.
     */
    public static RemoteWatchService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        if (local instanceof RemoteWatchService) {
            return (RemoteWatchService) local;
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
        if (code < TRANSACTION_registerStateListener || code > TRANSACTION_requestLumoInfo) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case TRANSACTION_registerStateListener:
                registerStateListener(WatchStateListener.Stub.asInterface(data.readStrongBinder()));
                break;
            case TRANSACTION_registerUdpListener:
                registerUdpListener(NetworkListener.Stub.asInterface(data.readStrongBinder()));
                break;
            case TRANSACTION_registerDataListener:
                registerDataListener(WifiListenerBase.asInterface(data.readStrongBinder()));
                break;
            case TRANSACTION_getLumo: {
                Lumo lumo = getLumo();
                reply.writeNoException();
                writeParcelable(reply, lumo);
                return true;
            }
            case TRANSACTION_getLumoInfo: {
                LumoInfo info = getLumoInfo();
                reply.writeNoException();
                writeParcelable(reply, info);
                return true;
            }
            case TRANSACTION_getStateCode: {
                int state = getStateCode();
                reply.writeNoException();
                reply.writeInt(state);
                return true;
            }
            case TRANSACTION_getUdpPort: {
                int port = getUdpPort();
                reply.writeNoException();
                reply.writeInt(port);
                return true;
            }
            case TRANSACTION_connectLine:
                connectLine();
                break;
            case TRANSACTION_authenticate:
                authenticate();
                break;
            case TRANSACTION_requestLumoInfo:
                requestLumoInfo();
                break;
        }
        reply.writeNoException();
        return true;
    }

    /** Writes a presence flag, then the object when there is one. */
    private static void writeParcelable(Parcel reply, android.os.Parcelable value) {
        if (value != null) {
            reply.writeInt(1);
            value.writeToParcel(reply, 0);
        } else {
            reply.writeInt(0);
        }
    }

    /**
     * The caller's side: each method is one transact on the service's binder.
     */
    static class Proxy implements RemoteWatchService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void registerStateListener(WatchStateListener listener) throws RemoteException {
            call(TRANSACTION_registerStateListener, listener);
        }

        @Override
        public void registerUdpListener(NetworkListener listener) throws RemoteException {
            call(TRANSACTION_registerUdpListener, listener);
        }

        @Override
        public void registerDataListener(WatchDataListener listener) throws RemoteException {
            call(TRANSACTION_registerDataListener, listener);
        }

        @Override
        public Lumo getLumo() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(TRANSACTION_getLumo, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0 ? (Lumo) Lumo.CREATOR.createFromParcel(reply) : null;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public LumoInfo getLumoInfo() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(TRANSACTION_getLumoInfo, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0 ? (LumoInfo) LumoInfo.CREATOR.createFromParcel(reply) : null;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public int getStateCode() throws RemoteException {
            return callForInt(TRANSACTION_getStateCode);
        }

        @Override
        public int getUdpPort() throws RemoteException {
            return callForInt(TRANSACTION_getUdpPort);
        }

        @Override
        public void connectLine() throws RemoteException {
            call(TRANSACTION_connectLine, null);
        }

        @Override
        public void authenticate() throws RemoteException {
            call(TRANSACTION_authenticate, null);
        }

        @Override
        public void requestLumoInfo() throws RemoteException {
            call(TRANSACTION_requestLumoInfo, null);
        }

        /** A call with no result; listener, when given, travels as its binder. */
        private void call(int code, IInterface listener) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                if (code <= TRANSACTION_registerDataListener) {
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                }
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        private int callForInt(int code) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(code, data, reply, 0);
                reply.readException();
                return reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
