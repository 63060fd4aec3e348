/*
 * Binder stub for the APK scan service. scanApk reads APK info using the service as its context.
 * create and destroy keep a client count under a lock: each create cancels a pending self-kill,
 * and a destroy that brings the count to zero requests one.
 */
package unnamed;

import com.qihoo.cleandroid.sdk.ApkScanService;
import com.qihoo.cleandroid.sdk.i.plugins.ApkInfo;
import com.qihoo.cleandroid.sdk.i.plugins.IApkScanService;

public class ApkScanBinder extends IApkScanService.Stub {

	final ApkScanService service;
	
	private final Object lock = new Object();
	private int refCount = 0;

	public ApkScanBinder(ApkScanService service) {
		this.service = service;
	}

	@Override
	public ApkInfo scanApk(String filename) {
		return ApkScanService.getApkInfo(ApkScanService.asContext(service), filename);
	}

	@Override
	public int create() {
		synchronized (lock) {
			refCount++;
		}

		ApkScanService.ProcessKillSelf killer = ApkScanService.ProcessKillSelf
				.getInstance();
		killer.cancelKillSelf();
		return 0;
	}

	@Override
	public int destroy() {
		synchronized (lock) {
			refCount--;
			// The kill is requested inside the lock, so a concurrent create cannot change the
			// count during the check.
			if (refCount == 0) {
				ApkScanService.ProcessKillSelf killer = ApkScanService.ProcessKillSelf
						.getInstance();
				killer.killSelf();
			}
			return 0;
		}
	}
	
}
