package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder proxy of IRemoteService: one transaction per method, in declaration order. */
public class RemoteServiceStub {

    static final String DESCRIPTOR = "unnamed.IRemoteService";
    static final int TRANSACTION_sendCommand = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_sendAlternateCommand = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_deletePath = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_checkPath = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_execute = IBinder.FIRST_CALL_TRANSACTION + 4;

    /** The local interface when the binder is in this process, else a proxy; null for null. */
    public static IRemoteService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        android.os.IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IRemoteService) {
            return (IRemoteService) local;
        }
        return new Proxy(binder);
    }

    private static class Proxy implements IRemoteService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        public IBinder asBinder() {
            return remote;
        }

        private Parcel call(int code, Parcel data) throws RemoteException {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
                return reply;
            } catch (RemoteException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        }

        private Parcel start() {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            return data;
        }

        public void sendCommand(String command) throws RemoteException {
            Parcel data = start();
            data.writeString(command);
            call(TRANSACTION_sendCommand, data).recycle();
        }

        public void sendAlternateCommand(String command) throws RemoteException {
            Parcel data = start();
            data.writeString(command);
            call(TRANSACTION_sendAlternateCommand, data).recycle();
        }

        public boolean deletePath(String path) throws RemoteException {
            Parcel data = start();
            data.writeString(path);
            Parcel reply = call(TRANSACTION_deletePath, data);
            boolean r = reply.readInt() != 0;
            reply.recycle();
            return r;
        }

        public boolean checkPath(String path) throws RemoteException {
            Parcel data = start();
            data.writeString(path);
            Parcel reply = call(TRANSACTION_checkPath, data);
            boolean r = reply.readInt() != 0;
            reply.recycle();
            return r;
        }

        public int execute(int id, Bundle params) throws RemoteException {
            Parcel data = start();
            data.writeInt(id);
            data.writeBundle(params);
            Parcel reply = call(TRANSACTION_execute, data);
            int r = reply.readInt();
            reply.recycle();
            return r;
        }
    }
}
