/*
 * Drives one full trash scan. An app cache scanner starts first, an optional special scan runs on
 * its own thread, and then a path scanner runs whose results and file callback feed a disk
 * scanner. Items found by the special scan reach the caller through addResult, which refreshes
 * each entry against the exclusion rules under a shared lock. scan wraps this with setup (cloud
 * log queues, filters) and teardown (notifyError, resource release, follow-up updates and one
 * statistic).
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.qihoo.cleandroid.sdk.i.plugins.IStatistician;
import com.qihoo.cleandroid.sdk.utils.OpLog;
import com.qihoo360.mobilesafe.opti.utils.dex.StorageDeviceUtils;
import com.qihoo360.plugin.clear.ClearModule;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TrashScanner2 extends AbstractScanTask {
    private AppCacheScanner appCacheScanner;
    private TrashScanner pathScanner;
    private TrashDiskScanner diskScanner;
    /**
     * reportProgress sums these three parts, and initFilters resets them to zero.
     */
    int progressLow;
    int progressHigh;
    int progressExtra;
    private volatile int progressTotal = 1000;
    /**
     * Serializes addResult; SpecialScanCallback calls addResult from the special scan thread.
     */
    final Object lock = new Object();
    private List excludedDirs;
    private SysCacheConfig fileFilter;
    private CacheConfigManager exclusionRules;
    private FastScanCache listener = null;
    private List storageDirs;
    private ArrayList rootDirs;
    /**
     * volatile because SpecialScanRunnable sets it on its own thread while runScans reads it.
     */
    volatile SpecialScanner specialScanner = null;
    private Thread specialScanThread = null;
    private final TaskListener appCacheListener = new AppSystemCacheScanListener(this);
    private final TaskListener pathListener = new SdkTrashScanListenerH(this);
    private final TaskListener diskListener = new SdkTrashScanListenerJ(this);

    public TrashScanner2(Context ctx) {
        super(ctx);
        name = TrashScanner2.class.getSimpleName();
    }

    public void setProgressListener(FastScanCache s) {
        listener = s;
    }

    /**
     * Runs begin, initFilters and runScans in order. It then calls notifyError with 1 when the
     * scan was not cancelled and 0 when it was, and releases resources. Afterwards it sets the
     * file cache and system trash flags in ClearModule to true and logs the total time. Finally,
     * if any root directory holds the file named by DeviceInfoUtil.encodedValue6, it logs
     * statistic 5 once.
     */
    public void scan() {
        long scanStart = System.currentTimeMillis();
        String msg = "scan start";
        OpLog.getInstance().d(name, msg, "clear_sdk_trash_clear");
        // The queues are cleared only when cloud log upload is enabled for this run.
        CloudLogHelper.enabled = CloudLogHelper.shouldUploadCloudLog(context);
        if (CloudLogHelper.enabled) {
            CloudLogHelper.clearCloudLogQueue();
            CloudLogHelper.clearTrashLogQueue();
        }
        begin();
        initFilters();
        runScans();
        int step = 0;
        if (!isCancelled()) {
            step = 1;
        }
        notifyError(step);
        releaseResources();
        new SpeedNewsManager(context).processSpeedList(null, null, false);
        ClearModule.setScanFileCache(true);
        ClearModule.setScanSystemTrash(true);
        CloudUpdater.checkAndUpdate(context);
        long scanEnd = System.currentTimeMillis();
        msg = "scan end time:" + (scanEnd - scanStart);
        OpLog.getInstance().d(name, msg, "clear_sdk_trash_clear");
        if (rootDirs != null) {
            Iterator it = rootDirs.iterator();

            String path;
            do {
                if (!it.hasNext()) {
                    return;
                }

                path = (String) it.next();
            } while (!(new File(path + File.separator + DeviceInfoUtil.encodedValue6)).exists());

            IStatistician stats = ClearModule.getInstance().getStatisticianImpl();
            if (stats != null) {
                stats.log(5, 1);
            }

        }
    }

    /**
     * Order matters here. The path scanner's scan must run before the disk scanner is configured,
     * because setConfig reads its cleaned paths and resultMap. The disk scanner is also registered
     * as the path scanner's file callback before runScan. Cancellation is checked before the path
     * scan, before the disk scan and during the wait, and an early return skips the remaining
     * onStep calls.
     */
    private void runScans() {
        long t = System.currentTimeMillis();
        long waitStart = System.currentTimeMillis();
        appCacheScanner = new AppCacheScanner(context, fileFilter);
        appCacheScanner.configure(mode, keys, appCacheListener);
        appCacheScanner.setPackages(excludedDirs);
        appCacheScanner.startScan();
        t = System.currentTimeMillis() - t;
        OpLog.getInstance().d(name, "AppSystemCache scan init time:" + t, "clear_sdk_trash_clear");
        t = System.currentTimeMillis();
        mediaDeleter.storagePaths = null;
        rootDirs = mediaDeleter.getStoragePaths();
        storageDirs = StorageDeviceUtils.getStoragePaths(context);
        if (listener != null) {
            listener.ensureLoaded();
        }
        FileScanner cacheFilter = new FileScanner(context);
        // The special scan is started before the path scan, so it can run alongside it.
        startSpecialScan(cacheFilter, rootDirs);
        pathScanner = new TrashScanner(context);
        pathScanner.setProgressListener(listener);
        pathScanner.configure(mode, keys, pathListener);
        pathScanner.setScanParams(storageDirs, rootDirs, excludedDirs, cacheFilter);
        pathScanner.scan();
        t = System.currentTimeMillis() - t;
        OpLog.getInstance().d(name, "PathScanTask init time:" + t, "clear_sdk_trash_clear");
        t = System.currentTimeMillis();
        diskScanner = new TrashDiskScanner(context);
        diskScanner.onPrepared(listener);
        diskScanner.configure(mode, keys, diskListener);
        diskScanner.setConfig(storageDirs, rootDirs, pathScanner.getCleanedPaths(), pathScanner.resultMap, cacheFilter);
        diskScanner.setPathFilter(mediaDeleter);
        diskScanner.prepare();
        pathScanner.setFileCallback(diskScanner);
        if (isCancelled()) {
            return;
        }
        t = System.currentTimeMillis() - t;
        OpLog.getInstance().d(name, "AllDiskScan init time:" + t, "clear_sdk_trash_clear");
        t = System.currentTimeMillis();
        pathScanner.runScan();
        // onStep fires for a category only when keys include it; a null keys array counts as
        // including every category.
        if (containsCategory(keys, 323)) {
            callback.onStep(323);
        }

        if (containsCategory(keys, 33)) {
            callback.onStep(33);
        }

        t = System.currentTimeMillis() - t;
        OpLog.getInstance().d(name, "PathScan time:" + t, "clear_sdk_trash_clear");
        t = System.currentTimeMillis();
        if (isCancelled()) {
            return;
        }
        diskScanner.scanDisk();
        if (containsCategory(keys, 34)) {
            callback.onStep(34);
        }

        if (containsCategory(keys, 35)) {
            callback.onStep(35);
        }

        if (containsCategory(keys, 36)) {
            callback.onStep(36);
        }

        t = System.currentTimeMillis() - t;
        OpLog.getInstance().d(name, "AllDiskScan time:" + t, "clear_sdk_trash_clear");
        // The special scan runs on its own thread, which is waited for. The 40 s
        // limit counts from the start of runScans, so slow path and disk scans shorten this wait.
        boolean needWait = specialScanThread != null && specialScanThread.isAlive() || !appCacheScanner.finished;
        while (needWait && System.currentTimeMillis() - waitStart < 40000L) {
            if (isCancelled()) {
                return;
            }

            SystemClock.sleep(100L);
            needWait = specialScanThread != null && specialScanThread.isAlive() || !appCacheScanner.finished;
        }
        if (System.currentTimeMillis() - waitStart > 40000L) {
            String msg = "AppSystemCache scan timeout ";
            OpLog.getInstance().d(name, msg, "clear_sdk_trash_clear");
        }
        // An app cache scan that is still running after the wait is cancelled.
        if (!appCacheScanner.finished) {
            appCacheScanner.cancel();
        }
        if (specialScanner != null && !specialScanner.scanning) {
            specialScanner.cancel();
        }
        if (containsCategory(keys, 32)) {
            callback.onStep(32);
        }
    }

    /**
     * Clears any previous thread and scanner. It starts a new thread only when ClearModule's file
     * cache flag is set and keys include category 32, or keys is null.
     */
    private void startSpecialScan(FileScanner cacheFilter, ArrayList rootDirs) {
        specialScanThread = null;
        specialScanner = null;
        if (!ClearModule.isScanFileCache()) {
            return;
        }

        if (!containsCategory(keys, 32)) {
            return;
        }

        SpecialScanRunnable runnable = new SpecialScanRunnable(this, cacheFilter, rootDirs);
        specialScanThread = new Thread(runnable);
        specialScanThread.start();
    }

    /**
     * Sends the sum of the three progress parts against progressTotal, capped at 950. Example:
     * 400, 500 and 100 sum to 1000 and are sent as 950.
     */
    final void reportProgress(String what) {
        int progress = progressLow + progressHigh + progressExtra;
        if (progress > 950) {
            progress = 950;
        }
        callback.onMessage(progress, progressTotal, what);
    }

    /**
     * Refreshes the entry against the exclusion rules loaded in initFilters and then passes it to
     * the callback. Holding lock means concurrent results are handed over one at a time.
     */
    final void addResult(FileEntry entry) {
        synchronized (lock) {
        	CacheConfigManager.refreshItemState(entry, exclusionRules);
            callback.onItem(entry);
        }
    }

    /**
     * Cancels only the sub-scanners created so far, then the base task.
     */
    @Override
    public void cancel() {
        if (appCacheScanner != null) {
            appCacheScanner.cancel();
        }

        if (pathScanner != null) {
            pathScanner.cancel();
        }

        if (diskScanner != null) {
            diskScanner.cancel();
        }
        super.cancel();
    }

    /**
     * Resets progress and reloads the exclusion rules. It keeps each candidate path from
     * ApkFileUtils that is not an exact whitelist match, and the kept list becomes excludedDirs,
     * which runScans passes to the app cache and path scanners. It also builds a fresh
     * SysCacheConfig for the app cache scanner.
     */
    private void initFilters() {
        progressLow = progressHigh = progressExtra = 0;
        exclusionRules = CacheConfigManager.getInstance(context);
        if (exclusionRules != null) {
            exclusionRules.reload();
        }
        List filteredPaths = new ArrayList();
        List rawPaths = ApkFileUtils.getCandidatePaths(context);
        String pkgName;
        if (rawPaths != null) {
            for (Iterator it = rawPaths.iterator(); it.hasNext(); ) {
                pkgName = (String) it.next();
                if (!exclusionRules.matchesExactWhitelist(pkgName)) {
                    filteredPaths.add(pkgName);
                }
            }
        }
        excludedDirs = filteredPaths;
        fileFilter = new SysCacheConfig(context);
    }

    /**
     * Returns true when category appears in array, and also for 322 when array holds 32. A null
     * array matches every category, while an empty one matches none. Example: {32} matches 32 and
     * 322, but {322} does not match 32.
     */
    public static boolean containsCategory(int[] array, int category) {
        boolean found = true;
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                int val = array[i];
                if (val == category || 32 == val && 322 == category) {
                    return found;
                }
            }
            found = false;
        }
        return found;
    }

    /**
     * Stops the disk scanner's apk scan and empties excludedDirs; any exception while clearing is
     * ignored.
     */
    private void releaseResources() {
        if (diskScanner != null) {
            diskScanner.stopApkScan();
        }
        try {
            if (excludedDirs != null) {
                excludedDirs.clear();
                excludedDirs = null;
            }
        } catch (Exception ex) {
        }
    }
}
