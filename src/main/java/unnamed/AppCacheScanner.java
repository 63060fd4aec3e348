/*
 * Measures the cache size of each installed package and reports those above 24 KiB as FileEntry
 * items through the inherited callback. setPackages fixes the package list and the progress total,
 * then startScan picks a path by platform level. Up to API 25, each package is queried through the
 * hidden getPackageSizeInfo on a thread pool; later releases use StorageStatsManager via
 * StorageStatsTask and wait up to 40 seconds. Worker tasks call back into recordCache, which
 * shares the atomic scannedCount, the saved selection and the LargeFileTracker. notifyError marks
 * the scan finished and saves the tracker.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.qihoo360.plugin.clear.ClearModule;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AppCacheScanner extends AbstractScanTask {
	private static final String TAG = AppCacheScanner.class.getSimpleName();

	private final SysCacheConfig cleanFilter;

	/**
	 * Packages to query. This is null until setPackages runs, and it stays null if no names were
	 * given.
	 */
	private List packageList;
	/**
	 * Package names restored from preferences by loadSelection; it is never null after
	 * construction.
	 */
	private List selectedList;

	/**
	 * Incremented from pool threads in recordCache, hence atomic.
	 */
	private AtomicInteger scannedCount = new AtomicInteger(0);
	/**
	 * At least 1 after setPackages, so progress reports never carry a zero total.
	 */
	public int totalCount = 0;
	private boolean useStatsApi = false;

	StorageStatsManager statsManager = null;
	private StorageManager storageManager = null;
	final PackageManager packageManager;

	public boolean finished;
	private LargeFileTracker cacheSelector;

	/**
	 * Shared with StorageStatsTask, which may shut it down on cancel. It is rebuilt whenever it is
	 * null or already shut down.
	 */
	ExecutorService executor = null;

	public AppCacheScanner(Context context, SysCacheConfig cleanFilter) {
		super(context);
		this.cleanFilter = cleanFilter;
		this.packageManager = this.context.getPackageManager();
		this.selectedList = loadSelection(context);
		this.cacheSelector = new LargeFileTracker(this.context);
	}

	public void setPackages(List names) {
		if (ClearModule.sAppSystemCacheScanOPti) {
			// With the optimisation flag set, the tracker builds the list from the given names.
			// Otherwise the names are copied, so later changes by the caller do not affect the
			// scan.
			this.packageList = cacheSelector.load(names);
		} else {
			this.packageList = (names == null ? null : new ArrayList(names));
		}

		// For example, an empty or null list gives 0 here, which the next line turns into 1.
		this.totalCount = this.packageList == null ? 0 : this.packageList.size();
		totalCount = totalCount == 0 ? 1 : totalCount;
		// Cache querying is on only when the inherited keys include category 322; startScan checks
		// this flag.
		this.useStatsApi = TrashScanner2.containsCategory(keys, 322);
	}

	public void startScan() {
		this.begin();
		// If the flag or the global switch is off, or the package list is missing, nothing is
		// queried and the scan ends at once with code 1 (or 0 if cancelled).
		if (this.useStatsApi && ClearModule.sAppSystemCacheSwitch
			&& this.packageList != null) {
			this.scannedCount.set(0);

			// On API 25 and below, each package is queued, and the method returns after shutdown()
			// without waiting and without calling notifyError here.
			if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
				if (executor == null || executor.isShutdown()) {
		            int maximunSize = ApkFileUtils.getThreadCount();
		            // With an unbounded queue, the caller-runs policy only comes into play once
		            // the pool is shut down, and then it drops the task.
		            executor = new ThreadPoolExecutor(maximunSize, maximunSize, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(),
		                    new java.util.concurrent.ThreadPoolExecutor.CallerRunsPolicy());
		        }

				final Iterator it = packageList.iterator();
				while (it.hasNext()) {
					if (this.isCancelled()) {
						break;
					}
					final String packageName = (String) it.next();
	                executor.execute(new PackageSizeTask(packageName, this));
				}
				executor.shutdown();
				return;
			} else {
				// Blocks until the stats tasks finish or 40 seconds pass, then falls through to
				// notifyError.
				queryStorageStats(this.context, this.packageList);
			}
		}

		this.notifyError(this.isCancelled() ? 0 : 1);
	}

	@Override
	public void begin() {
		super.begin();
		finished = false;
	}
	
	@Override
	public void notifyError(int code) {
		// Sets finished and persists the tracker before delegating, on both the cancelled and
		// completed paths.
		finished = true;
		this.cacheSelector.save();
		super.notifyError(code);
	}

	void recordCache(final String packageName, final long cacheBytes) {
		// Progress uses the count before this package is added, so the first package reports 0 of
		// totalCount.
		notifyResult(this.scannedCount.get(), this.totalCount, packageName);

		// Only caches above 24576 bytes (24 KiB) are reported. For example, 20000 bytes only
		// advances the count.
		if (cacheBytes > 24576L) {
			final FileEntry entry = new FileEntry();
			entry.path = packageName;
			entry.kind = 322;
			// For this kind of entry, createdTime carries the cache size in bytes.
			entry.createdTime = cacheBytes;

			if (this.selectedList != null) {
				// Packages restored by loadSelection get state 1, and the rest get state 2.
				entry.state = (this.selectedList.contains(packageName) ? 1 : 2);
			} else {
				entry.state = 2;
			}

			final boolean ignorable = markIgnorable(entry);

			if (callback != null && !ignorable) {
				callback.onItem(entry);
			}

			this.cacheSelector.trackIfLarge(packageName, cacheBytes);
		}

		this.scannedCount.incrementAndGet();
	}

	private boolean markIgnorable(final FileEntry entry) {
		// A filter value of 3 for the package forces state 1. This method always returns false, so
		// every entry over the threshold reaches the callback.
		if (3 == this.cleanFilter.getAppSysCache(entry.path)) {
			entry.state = 1;
		}
		return false;
	}

	// call hidden api
	static void queryPackageSize(final PackageManager packageManager, final String packageName,
			final IPackageStatsObserver statsObserver) {
		try {
			// getPackageSizeInfo is looked up by reflection. Any failure, whether a missing method
			// or an exception thrown inside the call, is swallowed and the package gets no result.
			final Method m = PackageManager.class.getMethod("getPackageSizeInfo", String.class,
					IPackageStatsObserver.class);
			m.invoke(packageManager, packageName, statsObserver);
		} catch (Exception e) {
		}
	}

	private static List loadSelection(Context context) {
		List arrays = new ArrayList();

		String data = CleanPrefs.getString(context, "clear_appcache_select", "");
		if (!TextUtils.isEmpty(data)) {
			// The saved value is pipe-separated, so "a|b" gives [a, b]. An empty or missing value
			// gives an empty list.
			String[] restore = data.split("\\|");
			if (restore.length > 0) {
				for (String one : restore) {
					arrays.add(one);
				}
			}
		}
		return arrays;
	}

	// query per-package cache sizes through StorageStatsManager, using reflection
	@TargetApi(Build.VERSION_CODES.N)
	private void queryStorageStats(Context context, final List packageList) {
		// Returns before any work when stats access is not allowed or a service is missing;
		// startScan then reports completion.
		if (!FileUtils3.canQueryStorageStats(context)) {
			return;
		}

		if (this.statsManager == null) {
			this.statsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
			if (this.statsManager == null) {
				return;
			}
		}
		if (this.storageManager == null) {
			this.storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
			if (this.storageManager == null) {
				return;
			}
		}

		UUID storageUuid = null;
		UserHandle userHandle = null;
		List volumes = null;
		try {
			// Volumes, the current user handle and the default volume UUID are read by reflection.
			// A failure part way leaves the later values null; storageUuid is only the fallback
			// that StorageStatsTask uses when an app's own UUID is null.
			final Method m = this.storageManager.getClass().getMethod("getStorageVolumes");
			volumes = (List) m.invoke(this.storageManager);
			userHandle = (UserHandle) Process.class.getMethod("myUserHandle").invoke(null);

			final Field fUuidDefault = this.storageManager.getClass().getField("UUID_DEFAULT");
			storageUuid = (UUID) fUuidDefault.get(null);
		} catch (Exception e) {
		}

		// Without volumes or a user handle, no query is made.
		if (volumes == null || volumes.isEmpty() || userHandle == null) {
			return;
		}

		final PackageManager pm = context.getPackageManager();
		if (executor == null || executor.isShutdown()) {
            int maximunSize = ApkFileUtils.getThreadCount();
            executor = new ThreadPoolExecutor(maximunSize, maximunSize, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(),
                    new java.util.concurrent.ThreadPoolExecutor.CallerRunsPolicy());
        }

		for (Iterator it = packageList.iterator(); it.hasNext();) {
			final String packageName = (String) it.next();

			StorageStatsTask task = new StorageStatsTask(this, pm, packageName, storageUuid, userHandle);
			executor.execute(task);
		}

		try {
            executor.shutdown();
        }
        catch (Exception exception1) {
        }

        try {
            // Waits at most 40 seconds, and tasks still running afterwards keep going in the
            // background. An interrupt ends the wait silently.
            executor.awaitTermination(40L, TimeUnit.SECONDS);
        }
        catch (InterruptedException interruptedexception) { }
	}
}
