/*
 * Clears application caches through one of three routes picked at run time. When
 * ClearModule.isSystemApp is set, it makes a reflective deleteApplicationCacheFiles call for each
 * selected entry. When the root helper is running, it passes the selected paths to CacheRemover in
 * one batch. Below Android M, it makes a reflective freeStorageAndNotify call for the whole data
 * partition; otherwise it only logs. Both reflective routes block on a PackageDataObserver until
 * its callback sets finished. When a saved name list exists, begin moves those folders under each
 * storage's android/data into a backup subfolder, and complete moves them back and deletes that
 * subfolder.
 */
package unnamed;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import com.qihoo.cleandroid.sdk.utils.OpLog;
import com.qihoo360.plugin.clear.ClearModule;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppSystemCacheCleaner extends AbstractFileCleaner {
    private static final String tag = AppSystemCacheCleaner.class.getSimpleName();
    /**
     * Recomputed in the constructor; true when any of clean's three routes can run, and it gates
     * the backup moves in begin and complete.
     */
    private boolean enabled = true;
    /**
     * Storage root paths; when null, restoreBackups and backupData fetch them from
     * MediaFileDeleter instead.
     */
    private ArrayList paths;
    private final PackageManager packageManager;
    private final RtServiceHelper rootChecker;
    /**
     * Looked up lazily by clearByReflection and kept for later calls; if the lookup throws it
     * stays null and the next call tries again.
     */
    private Method deleteCacheMethod = null;
    /**
     * Folder names set aside while clearing runs; begin and complete skip the moves when this is
     * null or empty.
     */
    private List backupNames;
    /**
     * Equals 12, the character count of "android/data".
     */
    public static final int androidDataLength = "android/data".length();

    public AppSystemCacheCleaner(Context context, ArrayList paths) {
        super(context);
        this.paths = paths;
        this.packageManager = this.context.getPackageManager();
        this.rootChecker = new RtServiceHelper();
        // Read once here, so later changes to the list file do not reach an existing instance.
        this.backupNames = CacheFileIO.readLines(getCacheDirPath(this.context));
        // Uses the same three conditions clean tests, as evaluated at construction, so enabled is
        // false when clean would fall through to the log-only branch.
        this.enabled = (ClearModule.isSystemApp) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || rootChecker.isRunning();
    }

    /**
     * The branch order sets priority: a system app uses reflection even if root is available, and
     * the partition-wide route runs only when neither applies. clearBySystemApi takes no item
     * list, so below M the selection in itemList has no effect on what is freed. complete receives
     * 0 when cancelled and 1 otherwise, including after the log-only branch.
     */
    public void clean(List itemList) {
        begin();
        if (ClearModule.isSystemApp) {
            clearByReflection(itemList);
        }
        else if (this.rootChecker.isRunning()) {
            clearWithCleaner(itemList);
        }
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            clearBySystemApi();
        }
        else {
            OpLog.getInstance().d(tag, "AppSystemCache clear failed, unsupport sdk >= 23 " + Build.VERSION.SDK_INT, "clear_sdk_trash_clear");
        }

        complete(isCancelled() ? 0 : 1);
    }

    @Override
    public void begin() {
        super.begin();

        // Runs after super.begin and before any clearing, so the listed folders sit in the backup
        // subfolder for the whole clear.
        if (this.enabled && this.backupNames != null && this.backupNames.size() > 0) {
            restoreBackups(this.context, this.paths, this.backupNames);
        }
    }

    @Override
    public void complete(int state) {
        if (this.enabled && this.backupNames != null && this.backupNames.size() > 0) {
            // The one-second pause and the move back both happen before super.complete, so
            // listeners hear of completion only after the folders are in place again.
            SystemClock.sleep(1000L);
            backupData(this.context, this.paths, this.backupNames);
        }

        super.complete(state);
    }

    public static final String getCacheDirPath(Context context) {
        // One file under the app's files directory holds the name list; the constructor, both list
        // helpers and the null-names fallback in restoreBackups and backupData all use this path.
        return new File(context.getFilesDir(), "o_c_kcp").getAbsolutePath();
    }

    /**
     * Replaces the stored list: the old file is deleted first, then itemList is written as-is,
     * duplicates included.
     */
    public static final void saveCacheList(Context context, ArrayList itemList) {
        CacheFileIO.deleteFile(new File(getCacheDirPath(context)));
        CacheFileIO.writeLines(getCacheDirPath(context), itemList);
    }

    /**
     * Merges into the stored list, keeping existing order and appending only names not yet
     * present. Because contains is checked against the growing list, duplicates inside itemList
     * are dropped too. Example: stored [a, b] plus [b, c, c] gives [a, b, c]. Elements must be
     * Strings or the cast throws.
     */
    public static final void appendCacheList(Context context, ArrayList itemList) {
        List fileNames = CacheFileIO.readLines(getCacheDirPath(context));
        if (fileNames == null) {
            fileNames = new ArrayList();
        }

        for(Object obj : itemList)
            if (!fileNames.contains(obj)) {
                fileNames.add((String) obj);
            }

        CacheFileIO.writeLines(getCacheDirPath(context), fileNames);
    }

    private void clearBySystemApi() {
        // Requests the partition's total capacity, not its free space.
        long dataPartSize = getDataPartitionSize();
        try {
            PackageDataObserver observer = new PackageDataObserver(this);
            requestFreeStorage(dataPartSize, observer);
            // Waits until the observer callback, or requestFreeStorage's failure path, sets
            // finished. Interrupts are swallowed and the wait resumes; any other Throwable ends
            // the method silently.
            synchronized (observer) {
                while (!observer.finished) {
                    try {
                        observer.wait();
                    }
                    catch (InterruptedException ex) {
                    }
                }
            }

        }
        catch(Throwable ex) {

        }
    }

    /**
     * blockCount and blockSize are held as long before multiplying, so large partitions do not
     * overflow; e.g. 1,000,000 blocks of 4096 bytes give 4,096,000,000.
     */
    private long getDataPartitionSize() {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = fs.getBlockSize();
        long blockCount = fs.getBlockCount();
        return blockCount * blockSize;
    }

    /**
     * Collects the paths of selected entries and hands them to CacheRemover in one call, with no
     * per-entry progress; a null or empty list makes no call.
     */
    private void clearWithCleaner(List itemList) {
        if (itemList != null) {
            int count = itemList.size();
            if (count > 0) {
                ArrayList appNames = new ArrayList(count);
                Iterator iterator = itemList.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    FileEntry entry = (FileEntry) iterator.next();
                    // As in clearByReflection, unselected entries are left out.
                    if (entry.selected) {
                        appNames.add(entry.path);
                    }
                }
                CacheRemover.removeAll(this.rootChecker, this.context, appNames);
            }
        }
    }

    /**
     * If the reflective lookup fails, the failure is logged and nothing is cleared or reported for
     * this list.
     */
    private void clearByReflection(List itemList) {
        if (itemList != null) {
            if (this.deleteCacheMethod == null) {
                try {
                    // Resolved on the runtime class of the PackageManager instance with the
                    // signature (String, IPackageDataObserver).
                    this.deleteCacheMethod = this.packageManager.getClass().getMethod("deleteApplicationCacheFiles", new Class[]{String.class, IPackageDataObserver.class});
                }
                catch (Exception ex) {
                    OpLog.getInstance().d(tag, "deleteApplicationCacheFiles api reflect fail " + ex.getMessage(), "clear_sdk_trash_clear");
                }
            }

            if (this.deleteCacheMethod != null) {
                int itemCount = itemList.size();

                int itemIndex = 0;

                Iterator iterator = itemList.iterator();
                // As in clearWithCleaner, only selected entries are cleared. Progress is reported
                // for every entry, even when its delete failed.
                while (iterator.hasNext()) {
                    FileEntry entry = (FileEntry) iterator.next();
                    if (entry.selected) {
                        deleteAppCache(entry.path);
                    }
                    // itemIndex runs from 1 to itemCount, so the last call reports itemCount of
                    // itemCount.
                    ++itemIndex;
                    notifyProgress(itemIndex, itemCount, entry);
                }
            }
        }
    }

    /**
     * Returns the succeeded flag from the observer callback, or false when the reflective invoke
     * or anything after it throws. A fresh observer per call keeps one package's result from
     * carrying into the next.
     */
    private boolean deleteAppCache(String name) {
        boolean ret = true;

        try {
            PackageDataObserver observer = new PackageDataObserver(this);
            try {
                // The entry's path is passed as the package-name argument.
                this.deleteCacheMethod.invoke(this.packageManager, new Object[] { name, observer });
            }
            catch (Throwable ex) {
                OpLog.getInstance().d(tag, "deleteApplicationCacheFiles fail " + name + " " + ex.getMessage(), "clear_sdk_trash_clear");
                return false;
            }

            // Blocks until onRemoveCompleted sets finished; interrupts are swallowed and waiting
            // resumes.
            synchronized (observer) {
                while (!observer.finished) {
                    try {
                        observer.wait();
                    }
                    catch (InterruptedException ex) {
                    }
                }
                ret = observer.succeeded;
            }
        }
        catch (Exception ex) {
            ret = false;
        }
        return ret;
    }

    // Moves the listed folders from each storage's android/data into the backup folder.
    public static void restoreBackups(Context context, List paths, List names) {
        // A null paths or names argument is filled from MediaFileDeleter's storage paths or the
        // stored list file respectively.
        if (paths == null) {
            MediaFileDeleter deleter = new MediaFileDeleter(context);
            paths = deleter.getStoragePaths();
        }

        if (names == null) {
            names = CacheFileIO.readLines(getCacheDirPath(context));
        }

        if (paths != null) {
            Iterator pathIterator = paths.iterator();

            while (pathIterator.hasNext()) {
                String path = (String) pathIterator.next();

                // Names are appended with no separator, so each must begin with one: root /sdcard
                // and name /foo give /sdcard/android/data/foo, moved to the same name under the
                // backup subfolder.
                String dataDir = path + File.separator + "android/data";
                String backupDir = path + File.separator + "android/data/360CleanBackup";

                Iterator nameIterator = names.iterator();
                while (nameIterator.hasNext()) {
                    String name = (String) nameIterator.next();
                    // moveWithRetry does nothing when the source is absent, so names missing on a
                    // storage are skipped.
                    moveWithRetry(dataDir + name, backupDir + name);
                }
            }
        }
    }

    // Moves the listed folders back from the backup folder and removes the backup folder.
    public static void backupData(Context context, List paths, List names) {
        // Same path building as restoreBackups, with source and destination swapped.
        if (paths == null) {
            MediaFileDeleter deleter = new MediaFileDeleter(context);
            paths = deleter.getStoragePaths();
        }

        if (names == null) {
            names = CacheFileIO.readLines(getCacheDirPath(context));
        }

        if (paths != null) {
            Iterator pathIterator = paths.iterator();
            while (pathIterator.hasNext()) {
                String path = (String) pathIterator.next();

                String dataDir = path + File.separator + "android/data";
                String backupDir = path + File.separator + "android/data/360CleanBackup";

                Iterator nameIterator = names.iterator();
                while (nameIterator.hasNext()) {
                    String name = (String) nameIterator.next();
                    moveWithRetry(backupDir + name, dataDir + name);
                }

                // The backup subfolder is removed per storage root after its names have been moved
                // back.
                deleteWithRetry(backupDir);
            }
        }
    }

    /**
     * Makes up to three move attempts. It stops when the source is gone at the start of an
     * attempt, or when the source is gone and the destination exists. A throwing move waits 5
     * seconds before the checks, so three failures cost about 15 seconds.
     */
    private static void moveWithRetry(String src, String dest) {
        int i = 0;
        while (true) {
            File file = new File(src);
            if (!file.exists()) {
                break;
            }

            File parent = new File(dest);
            try {
                CacheFileIO.moveFile(file, parent);
            }
            catch (Exception ex) {
                SystemClock.sleep(5000L);
            }

            boolean fileExisted = file.exists();
            boolean parentExisted = parent.exists();
            // A gone source with a missing destination does not stop the loop; the next attempt
            // sees no source and exits.
            if (!fileExisted) {
                if (parentExisted) {
                    break;
                }
            }

            ++i;
            if (i >= 3) {
                break;
            }
        }
    }

    /**
     * Up to three delete attempts with a 300 ms pause after a throwing one; stops once the path no
     * longer exists.
     */
    private static void deleteWithRetry(String path) {
        int i = 0;
        while (true) {
            File dest = new File(path);
            try {
                CacheFileIO.deleteDir(dest);
            }
            catch (Exception ex) {
                SystemClock.sleep(300L);
            }
            if (!dest.exists()) {
                break;
            }
            ++i;
            if (i >= 3) {
                break;
            }
        }
    }

    /**
     * Reflective call to the hidden freeStorageAndNotify; on any exception the observer is marked
     * finished so the caller does not wait for it.
     */
    private void requestFreeStorage(long size, PackageDataObserver observer) {
        try {
            // size is boxed into the argument array and unboxed by reflection for the long
            // parameter.
            this.packageManager.getClass().getMethod("freeStorageAndNotify", new Class[] { long.class,
                    IPackageDataObserver.class }).invoke(this.packageManager, new Object[]{ size, observer });
        }
        catch (Exception ex) {
            synchronized (observer) {
                observer.finished = true;
                observer.notifyAll();
            }
        }
    }
}
