/*
 * Binder callback object passed to the hidden package-size query. It holds the scanner only
 * through a weak reference, so a pending callback does not keep the scanner alive.
 */
package unnamed;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import java.lang.ref.WeakReference;

public class PackageSizeObserver extends IPackageStatsObserver.Stub {
	private WeakReference ref = null;

	public PackageSizeObserver(WeakReference ref) {
		this.ref = ref;
	}

	// the reported sizes are not used
	@Override
	public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
	}

}
