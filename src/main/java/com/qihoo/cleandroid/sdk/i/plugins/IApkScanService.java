package com.qihoo.cleandroid.sdk.i.plugins;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.ApkScanServiceProxy;

/** The APK scan service of the ":apkscan" process, over Binder (transactions 1 create, 2 destroy, 3 scanApk). */
public interface IApkScanService extends IInterface {

    int create() throws RemoteException;

    int destroy() throws RemoteException;

    ApkInfo scanApk(String apkPath) throws RemoteException;

    /** The service side: unpacks transactions and calls the implementation. */
    abstract class Stub extends Binder implements IApkScanService {

        static final String DESCRIPTOR = "com.qihoo.cleandroid.sdk.i.plugins.IApkScanService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when in the same process, else a proxy. */
        public static IApkScanService asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IApkScanService)
                return (IApkScanService) local;
            return new ApkScanServiceProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case 1:
                data.enforceInterface(DESCRIPTOR);
                int c = create();
                reply.writeNoException();
                reply.writeInt(c);
                return true;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                int d = destroy();
                reply.writeNoException();
                reply.writeInt(d);
                return true;
            case 3:
                data.enforceInterface(DESCRIPTOR);
                ApkInfo info = scanApk(data.readString());
                reply.writeNoException();
                if (info != null) {
                    reply.writeInt(1);
                    info.writeToParcel(reply, 0);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
