package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of IResidentService. Subclasses supply tick.
 */
public abstract class ResidentServiceStub extends Binder implements IResidentService {
    private static final String DESCRIPTOR = "com.qihoo360.mobilesafe.opti.service.IResidentService";

    public ResidentServiceStub() {
        super();
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the local object when the binder lives in this process, and a proxy otherwise. A
     * null binder gives null.
     */
    public static IResidentService asInterface(IBinder binder) {
        IResidentService service = null;

        if (binder == null) {
            service = null;
        } else {
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if ((iInterface != null) && (iInterface instanceof IResidentService)) {
                service = (IResidentService)iInterface;
            } else {
                service = new ResidentServiceProxy(binder);
            }
        }
        return service;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Code 1 must match the code ResidentServiceProxy sends. enforceInterface rejects a parcel
     * written for another descriptor.
     */
    @Override
    public boolean onTransact(int code, Parcel parcel1, Parcel parcel2, int flags) throws RemoteException {
        switch (code) {
            case 1:
                parcel1.enforceInterface(DESCRIPTOR);
                this.tick();
                parcel2.writeNoException();
                return true;
            // Answers interface queries with the descriptor string.
            case IBinder.INTERFACE_TRANSACTION:
                parcel2.writeString(DESCRIPTOR);
                return true;
        }
        return super.onTransact(code, parcel1, parcel2, flags);
    }
}
