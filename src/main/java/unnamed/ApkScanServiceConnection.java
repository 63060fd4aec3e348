/*
 * Links the bound service's lifecycle to the owning scan process: on connect the binder is wrapped
 * as the scan-service interface and stored on the owner, and on disconnect the stored service is
 * set back to null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qihoo.cleandroid.sdk.i.plugins.IApkScanService.Stub;
import com.qihoo.cleandroid.sdk.plugins.ApkScanProcessImpl;

public class ApkScanServiceConnection implements ServiceConnection {
	final ApkScanProcessImpl owner;
	
	public ApkScanServiceConnection(ApkScanProcessImpl owner){
		this.owner = owner;
	}
	
	public void onServiceConnected(ComponentName name, IBinder service) {
		ApkScanProcessImpl.setService(this.owner, Stub.asInterface(service));
	}

	public void onServiceDisconnected(ComponentName name) {
		ApkScanProcessImpl.setService(this.owner, null);
	}
}
