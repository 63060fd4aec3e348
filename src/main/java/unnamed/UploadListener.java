package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface UploadListener extends IInterface {

	public void onStart(String service) throws RemoteException;

	public void onProgress(String service, float pct) throws RemoteException;

	public void onFinish(String service) throws RemoteException;

	public void onFailure(String service) throws RemoteException;
}
