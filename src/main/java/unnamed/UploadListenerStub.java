package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class UploadListenerStub extends Binder implements UploadListener {
	public UploadListenerStub() {
		this.attachInterface(this, "com.qihoo.wifi.lumo.UploadListener");
	}

	public IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		boolean result;
		switch (code) {
			case 1: {
				data.enforceInterface("com.qihoo.wifi.lumo.UploadListener");
				String service = data.readString();
				this.onStart(service);
				reply.writeNoException();
				result = true;
				break;
			}
			case 2: {
				data.enforceInterface("com.qihoo.wifi.lumo.UploadListener");
				String service = data.readString();
				float progress = data.readFloat();
				this.onProgress(service, progress);
				reply.writeNoException();
				result = true;
				break;
			}
			case 3: {
				data.enforceInterface("com.qihoo.wifi.lumo.UploadListener");
				String service = data.readString();
				this.onFinish(service);
				reply.writeNoException();
				result = true;
				break;
			}
			case 4: {
				data.enforceInterface("com.qihoo.wifi.lumo.UploadListener");
				String service = data.readString();
				this.onFailure(service);
				reply.writeNoException();
				result = true;
				break;
			}
			case 1598968902: {
				reply.writeString("com.qihoo.wifi.lumo.UploadListener");
				result = true;
				break;
			}
			default: {
				result = super.onTransact(code, data, reply, flags);
			}
		}

		return result;
	}
}
