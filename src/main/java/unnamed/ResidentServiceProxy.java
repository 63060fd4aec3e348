package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ResidentServiceProxy implements IResidentService {
    private IBinder binder;

    ResidentServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    /**
     * Synchronous call: flags 0 waits for the reply, and readException rethrows a remote failure
     * here. Both parcels are recycled even if transact throws.
     */
    @Override
    public void tick() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.qihoo360.mobilesafe.opti.service.IResidentService");
            this.binder.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
