/*
 * Queries one package's cache bytes through StorageStatsManager on a pool thread and passes them
 * to AppCacheScanner.recordCache.
 */
package unnamed;

import android.app.usage.StorageStats;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.UserHandle;

import java.util.UUID;

class StorageStatsTask implements Runnable {
	final AppCacheScanner owner;
	final PackageManager packageManager;
	final String packageName;
	final UUID storageUuid;
	final UserHandle userHandle;

	StorageStatsTask(AppCacheScanner owner, PackageManager packageManager, String packageName,
			UUID storageUuid, UserHandle userHandle) {
		this.owner = owner;
		this.packageManager = packageManager;
		this.packageName = packageName;
		this.storageUuid = storageUuid;
		this.userHandle = userHandle;
	}

	@Override
    public void run() {
        // Any failure, such as an uninstalled package or denied access, skips the package without
        // calling recordCache, so it neither counts toward progress nor appears in results.
        try {
            ApplicationInfo applicationinfo = packageManager.getApplicationInfo(packageName, 0);
            // The app's own volume UUID is read by reflection. A null value falls back to the
            // default UUID captured by queryStorageStats.
            UUID uuid = (UUID) ApplicationInfo.class.getDeclaredField("storageUuid").get(applicationinfo);
            if (uuid == null) {
                uuid = storageUuid;
            }
            StorageStats storagestats = owner.statsManager.queryStatsForPackage(uuid, packageName, userHandle);
            owner.recordCache(packageName, storagestats.getCacheBytes());
            // On cancel, shutdownNow interrupts running tasks and drops queued ones, so later
            // packages get no query.
            if (owner.isCancelled()) {
                owner.executor.shutdownNow();
            }
        }
        catch (Exception exception) { }
    }
}
