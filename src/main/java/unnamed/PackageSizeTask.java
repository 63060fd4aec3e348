/*
 * Queries one package's size through AppCacheScanner.queryPackageSize on a pool thread. The
 * scanner is held weakly, and if it has been collected by the time the task runs, the query is
 * skipped.
 */
package unnamed;

import java.lang.ref.WeakReference;

public class PackageSizeTask implements Runnable {
	
	private String packageName;
	private WeakReference ref = null;

	public PackageSizeTask(String pkgName, AppCacheScanner appCacheScanner) {
		packageName = pkgName;
		this.ref = new WeakReference(appCacheScanner);
	}

	@Override
	public void run() {
		AppCacheScanner info = (AppCacheScanner) ref.get();
		if (info != null) {
			AppCacheScanner.queryPackageSize(info.packageManager, packageName, new PackageSizeObserver(ref));
		}
	}

}
