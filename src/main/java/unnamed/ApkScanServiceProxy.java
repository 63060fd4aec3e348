/*
 * Client side of a Binder interface: each call packs its arguments into a Parcel and sends it
 * synchronously through the remote IBinder under its own transaction code, then unpacks the reply.
 * Every method follows the same sequence of interface token, transact, readException and result,
 * and recycles both Parcels in finally.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo.cleandroid.sdk.i.plugins.ApkInfo;
import com.qihoo.cleandroid.sdk.i.plugins.IApkScanService;

/**
 * Binder proxy for the remote IApkScanService.
 */
public class ApkScanServiceProxy implements IApkScanService {
    private IBinder remote;

    public ApkScanServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public int create() throws RemoteException {
        int retVal;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.qihoo.cleandroid.sdk.i.plugins.IApkScanService");
            // Code 1 with flags 0 makes this a blocking two-way call; the codes 1, 2 and 3 used in
            // this class must match the ones the receiving side dispatches on.
            remote.transact(1, data, reply, 0);
            // Rethrows here any exception the remote method reported, before any result is read.
            reply.readException();
            retVal = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return retVal;
    }

    @Override
    public int destroy() throws RemoteException {
        int retVal;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.qihoo.cleandroid.sdk.i.plugins.IApkScanService");
            remote.transact(2, data, reply, 0);
            reply.readException();
            retVal = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return retVal;
    }

    @Override
    public ApkInfo scanApk(String apkPath) throws RemoteException {
        ApkInfo retVal = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.qihoo.cleandroid.sdk.i.plugins.IApkScanService");
            data.writeString(apkPath);
            remote.transact(3, data, reply, 0);
            reply.readException();
            // A leading int of 0 means the remote returned null, so retVal stays null; any other
            // value means an ApkInfo follows in the reply.
            if (reply.readInt() != 0) {
                retVal = ApkInfo.CREATOR.createFromParcel(reply);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return retVal;
    }
}
