/*
 * Runs one clear pass over a list of FileEntry items, sorted into buckets by kind. App cache
 * entries go to an AppSystemCacheCleaner and selected kind-366 entries to
 * TrashCollector.deleteItems. The rest are merged into one list that deleteItemsRecursive deletes
 * under each storage root, followed by relative paths gathered from kind-33 ranges. processedCount
 * and totalCount are shared by these helpers for progress. Preference timestamps mark the pass
 * start, and the status key is reset to 0 when a non-null list finishes.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.qihoo.cleandroid.sdk.utils.OpLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class TrashClearer extends AbstractFileCleaner {
    /**
     * Incremented per handled leaf entry in deleteItemsRecursive; reset to 0 at the start of each
     * non-null pass.
     */
    int processedCount;
    /**
     * Denominator for progress, computed once per pass before any deletion.
     */
    int totalCount;

    public TrashClearer(Context context) {
        super(context);
        this.name = TrashClearer.class.getSimpleName();

    }

    public void clear(List itemList) {
        OpLog.getInstance().d(this.name, "clear start", "clear_sdk_trash_clear");
        long startTime = System.currentTimeMillis();

        begin();
        // last_time is written on every call; the status key only when itemList is non-null.
        PrefsManager.getInstance().putLong(this.context, "clear_trashclear_last_time", System.currentTimeMillis());
        // Storage roots used by the app cache cleaner, the relative-path deletes and the range
        // files.
        ArrayList storagePaths = mediaDeleter.getStoragePaths();
        if (itemList != null) {
            PrefsManager.getInstance().putLong(this.context, "clear_trashclear_status", System.currentTimeMillis());
            ArrayList fileList = new ArrayList(8);
            ArrayList folderList = new ArrayList(8);
            ArrayList uninstallList = new ArrayList(8);
            ArrayList thumbList = new ArrayList();
            ArrayList resList = new ArrayList();
            ArrayList apkList = new ArrayList();
            ArrayList appCacheList = new ArrayList();
            CacheConfigManager configMgr = CacheConfigManager.getInstance(this.context);
            if (configMgr != null) {
                // Reloaded before the loop so isItemEnabled sees the current configuration.
                configMgr.reload();
            }
            Iterator iterator = itemList.iterator();

            while (iterator.hasNext()) {
                FileEntry info = (FileEntry) iterator.next();
                // Only entries for which isItemEnabled returns false are bucketed; the rest are
                // left out of this pass.
                if (!configMgr.isItemEnabled(info)) {
                    // Except for kind 366, selection is not checked here; deleteItemsRecursive or
                    // AppSystemCacheCleaner checks it later.
                    switch (info.kind) {
                        case 33:
                            resList.add(info);
                            break;
                        case 34:
                            fileList.add(info);
                            break;
                        case 35:
                            folderList.add(info);
                            break;
                        case 36:
                            uninstallList.add(info);
                            break;
                        case 322:
                            // A kind-322 entry contributes its children when it has a child list,
                            // itself otherwise; an empty child list contributes nothing.
                            if (info.children == null) {
                                appCacheList.add(info);
                                break;
                            }

                            appCacheList.addAll(info.children);
                            break;
                        case 366:
                            if (info.selected) {
                                apkList.add(info);
                            }
                            break;
                        default:
                            thumbList.add(info);
                    }
                }
            }

            List extraTrashFiles = new ArrayList();
            List hiddenFolders = new ArrayList();
            // Walks backward so remove(i) does not shift entries not yet visited. Hidden entries
            // end up after the rest in reverse order: [A hidden, B, C hidden] becomes [B, C, A].
            // Range paths come from every kind-33 entry, hidden or not.
            for (int i = resList.size() - 1; i >= 0; --i) {
                FileEntry info = (FileEntry) resList.get(i);
                if (info.isHidden) {
                    hiddenFolders.add(info);
                    resList.remove(i);
                }

                if (info.ranges != null) {
                    extraTrashFiles.addAll(info.ranges);
                }
            }

            resList.addAll(hiddenFolders);
            // Deletion order follows this merge: file, folder, uninstall, default-kind, then
            // kind-33 entries.
            ArrayList folderList2 = new ArrayList();
            folderList2.addAll(fileList);
            folderList2.addAll(folderList);
            folderList2.addAll(uninstallList);
            folderList2.addAll(thumbList);
            folderList2.addAll(resList);
            // Only the bucket lists are cleared; folderList2 keeps references to the same entries.
            fileList.clear();
            folderList.clear();
            uninstallList.clear();
            thumbList.clear();
            resList.clear();
            this.processedCount = 0;
            this.totalCount = 0;
            // Top-level entries with children count once per child. Two entries, one with three
            // children, plus two app caches gives 1 + 3 + 2 = 6. A zero total is raised to 1 so
            // progress has a nonzero denominator.
            this.totalCount += this.countItems(folderList2);
            this.totalCount += appCacheList.size();
            this.totalCount = this.totalCount == 0 ? 1 : this.totalCount;
            long lastTime;
            // Stage timings are logged only when DeviceInfoUtil.initialized is set; lastTime then
            // marks the end of setup.
            if (DeviceInfoUtil.initialized) {
                lastTime = System.currentTimeMillis();
                OpLog.getInstance().d(this.name, "clear init time:" + (lastTime - startTime), "clear_sdk_trash_clear");
            } else {
                lastTime = startTime;
            }
            if (appCacheList.size() > 0) {

                // A new cleaner per pass, given this clearer's storage roots; its callback is an
                // AdvanceListener built with this clearer.
                AppSystemCacheCleaner cleaner = new AppSystemCacheCleaner(this.context, storagePaths);
                cleaner.setCallback(new AdvanceListener(this));
                cleaner.clean(appCacheList);
            }
            long currentTime;
            if (DeviceInfoUtil.initialized) {
                currentTime = System.currentTimeMillis();
                OpLog.getInstance().d(this.name, "clear AppSystemCache time:" + (currentTime - lastTime), "clear_sdk_trash_clear");
                lastTime = currentTime;
            }
            // Kind-366 entries were filtered for selection while bucketing; the list is passed
            // even when empty.
            TrashCollector.deleteItems(this.context, apkList);
            if (DeviceInfoUtil.initialized) {
                currentTime = System.currentTimeMillis();
                OpLog.getInstance().d(this.name, "clear2 time:" + (currentTime - lastTime), "clear_sdk_trash_clear");
                lastTime = currentTime;
            }
            // Starts at level 0 with isMedia true.
            this.deleteItemsRecursive(0, folderList2, storagePaths, true);
            if (DeviceInfoUtil.initialized) {
                currentTime = System.currentTimeMillis();
                OpLog.getInstance().d(this.name, "clear3 time:" + (currentTime - lastTime), "clear_sdk_trash_clear");
                lastTime = currentTime;
            }
            // Range files are deleted after the main list, relative to each storage root.
            deleteTrashFiles(storagePaths, extraTrashFiles);
            if (DeviceInfoUtil.initialized) {
                currentTime = System.currentTimeMillis();
                OpLog.getInstance().d(this.name, "clear4 time:" + (currentTime - lastTime), "clear_sdk_trash_clear");
                lastTime = currentTime;
            }
            // A 300 ms pause comes before TrashCollector.reportAppCaches, and the media service
            // connection is closed after it.
            SystemClock.sleep(300L);
            TrashCollector.reportAppCaches(this.context);
            if (mediaDeleter != null) {
                mediaDeleter.disconnectService();
            }
            PrefsManager.getInstance().putLong(this.context, "clear_trashclear_status", 0L);
        }

        // complete and the pending media scan flush run for a null list too; complete receives 0
        // when cancelled, 1 otherwise.
        complete(isCancelled() ? 0 : 1);
        PendingMediaScanner.flushPendingScan(this.context);
        long endTime = System.currentTimeMillis();
        OpLog.getInstance().d(this.name, "clear end time:" + (endTime - startTime), "clear_sdk_trash_clear");
    }

    /**
     * Joins each relative path to each storage root. Under a pending root, MediaFileDeleter
     * removes the directory. Otherwise the file is deleted only when ApkFileUtils.checkFile(file,
     * 1, 5) returns false. A null root leaves pending false.
     */
    private void deleteTrashFiles(ArrayList storagePaths, List extraTrashFiles) {
        if (storagePaths != null && extraTrashFiles != null) {
            Iterator iterator1 = storagePaths.iterator();

            while (iterator1.hasNext()) {
                String path = (String) iterator1.next();
                boolean pending = false;
                if (path != null && mediaDeleter != null) {
                    pending = mediaDeleter.isUnderPending(path);
                }

                Iterator iterator2 = extraTrashFiles.iterator();

                while (iterator2.hasNext()) {
                    String fileDir = (String) iterator2.next();
                    String fullPath = path + File.separator + fileDir;

                    File file = new File(fullPath);
                    if (pending) {
                        mediaDeleter.deleteDir(file);
                    } else {
                        if (!ApkFileUtils.checkFile(file, 1, 5)) {
                            ApkFileUtils.deleteFile(file);
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts one per entry without children, null entries included, and one per direct child
     * otherwise; grandchildren are not counted. Example: [leaf, parent with 3 children, parent
     * with empty list] gives 1 + 3 + 1 = 5.
     */
    private int countItems(List itemList) {
        int count = 0;
        Iterator iterator = itemList.iterator();

        while (iterator.hasNext()) {
            FileEntry info = (FileEntry) iterator.next();
            if (info == null || info.children == null || info.children.size() == 0) {
                count++;
            } else {
                count += info.children.size();
            }
        }

        return count;
    }

    /**
     * Works on a copy of itemList and checks cancellation before each entry. Entries with children
     * recurse with level + 1. Entries of the listed kinds with a path list have those paths
     * filtered and deleted directly. Others are deleted by relative path under each root, or as an
     * absolute path for kinds 34 and 35. Unselected or locked entries hit continue, which also
     * skips the kind-33 follow-up and the timing log.
     */
    private void deleteItemsRecursive(int level, List itemList, List storagePaths, boolean isMedia) {
        long lastTime = System.currentTimeMillis();
        if (itemList != null && itemList.size() > 0) {
            ArrayList itemList2 = new ArrayList(itemList);
            int itemCount = itemList2.size();
            boolean isSetDate = false;
            boolean isEnabledDate = true;
            long currentTime = 0L;
            long days = 0L;

            for (int itemIndex = 0; itemIndex < itemCount && !this.isCancelled(); ++itemIndex) {
                FileEntry item = (FileEntry) itemList2.get(itemIndex);

                // Age settings are reset per entry, so one entry's window does not carry over to
                // the next.
                isSetDate = false;
                isEnabledDate = true;
                currentTime = 0L;
                days = 0L;
                // total > 0 turns on an age window of total days in milliseconds; e.g. 7 gives 7 ×
                // 86,400,000 = 604,800,000. enabled picks which side of it is deleted, as
                // filterOldFiles shows.
                if (item.total > 0) {
                    isSetDate = true;
                    isEnabledDate = (item.enabled);
                    currentTime = System.currentTimeMillis();
                    long fileDays = (long) item.total;
                    days = fileDays * 86400000L;
                }

                // A parent with children is recursed into without its own selected or locked check
                // and without a progress step for itself.
                if (item.children != null && item.children.size() > 0) {
                    this.deleteItemsRecursive(level + 1, item.children, storagePaths, isMedia);
                } else if (item.items != null && item.items.size() > 0
                        && (item.kind == 361 || item.kind == 362 || item.kind == 367
                        || item.kind == 363 || item.kind == 364 || item.kind == 365
                        || item.kind == 324 || item.kind == 369)) {

                    if (!item.selected) {
                        continue;
                    }

                    if (item.locked) {
                        continue;
                    }

                    // filterOldFiles returns a copy of the full input, so item.items keeps every
                    // path, deleted or not.
                    item.items = this.filterOldFiles(item.items, isSetDate, isEnabledDate, currentTime, days);
                    ++this.processedCount;
                    this.notifyProgress(this.processedCount, this.totalCount, item);
                } else {
                    if (!item.selected) {
                        continue;
                    }

                    if (item.locked) {
                        continue;
                    }

                    if (item.kind != 34 && item.kind != 35) {
                        // For kinds 321 and 33 with a path list, each listed path is tried under
                        // every root; otherwise relativePath is.
                        if (item.items != null && (item.kind == 321 || item.kind == 33)) {
                            for (int i = 0; i < item.items.size(); ++i) {
                                this.deleteUnderRoots((String) item.items.get(i), storagePaths, isMedia, item, isSetDate, isEnabledDate, currentTime, days);
                            }
                        } else {
                            this.deleteUnderRoots(item.relativePath, storagePaths, isMedia, item, isSetDate, isEnabledDate, currentTime, days);
                        }
                    }
                    else {
                        // For kinds 34 and 35, relativePath is used as a full path and is also
                        // passed as the root argument; regular files are queued with
                        // PendingMediaScanner before deletion.
                        String path = item.relativePath;
                        boolean isPending = false;
                        if (path != null && mediaDeleter != null) {
                            isPending = mediaDeleter.isUnderPending(path);
                        }

                        File file = new File(path);
                        if (file.isFile()) {
                            PendingMediaScanner.addPendingFile(file);
                        }

                        this.scanAndDelete(path, true, isMedia, 0, false, item, isSetDate, isEnabledDate, currentTime, days, path, null, isPending);
                    }

                    ++this.processedCount;
                    this.notifyProgress(this.processedCount, this.totalCount, item);
                }

                // A selected kind-33 entry at level 0 or 1 that had children also gets its own
                // paths deleted under each root, after its children.
                if (item.kind == 33 && item.selected && level <= 1
                        && item.children != null && item.children.size() > 0) {
                    if (item.items != null) {
                        Iterator iterator2 = item.items.iterator();

                        while (iterator2.hasNext()) {
                            String relativePath = (String) iterator2.next();
                            this.deleteUnderRoots(relativePath, storagePaths, isMedia, item, isSetDate, isEnabledDate, currentTime, days);
                        }
                    } else {
                        this.deleteUnderRoots(item.relativePath, storagePaths, isMedia, item, isSetDate, isEnabledDate, currentTime, days);
                    }
                }

                // Logs the time elapsed since the previous logged entry, with the entry's path and
                // category.
                long currentTime2 = System.currentTimeMillis();
                OpLog.getInstance().d(
                        this.name,
                        "delInfoList time:" + (currentTime2 - lastTime) + " "
                                + item.relativePath + " " + item.category,
                        "clear_sdk_trash_clear");
                lastTime = currentTime2;
            }

            if (this.isCancelled()) {
            }
        }

    }

    /**
     * The third parameter receives the caller's isMedia value and is passed on as scanAndDelete's
     * third argument. A null or empty path does nothing. For kind 33, a copy of info.tags is
     * prefixed with the root and lower-cased with Locale.US, so root /mnt/A and tag X/Y become
     * /mnt/a/x/y; info.tags itself is untouched. Kind 33 passes false as the fifth argument, other
     * kinds true.
     */
    private void deleteUnderRoots(String path, List roots, boolean isSetDate,
                                  FileEntry info, boolean checkAge, boolean isAgeEnabled, long currentTime, long age) {
        if (path != null && path.length() != 0) {
            Iterator iterator = roots.iterator();

            while (iterator.hasNext()) {
                String root = (String) iterator.next();
                boolean isPending = false;
                if (root != null && mediaDeleter != null) {
                    isPending = mediaDeleter.isUnderPending(root);
                }

                String fullPath = root + File.separator + path;
                if (info.kind == 33) {
                    ArrayList pathList = info.tags;
                    List tagPaths = null;
                    if (pathList != null) {
                        tagPaths = new ArrayList();
                        tagPaths.addAll(pathList);

                        for (int i = 0; i < tagPaths.size(); ++i) {
                            tagPaths.set(i, (root + File.separator + (String) tagPaths.get(i)).toLowerCase(Locale.US));
                        }
                    }

                    this.scanAndDelete(fullPath, true, isSetDate, 0, false, info, checkAge, isAgeEnabled, currentTime, age, root, tagPaths, isPending);
                } else {
                    this.scanAndDelete(fullPath, true, isSetDate, 0, true, info, checkAge, isAgeEnabled, currentTime, age, root, null, isPending);
                }
            }
        }
    }

    /**
     * Deletes each path unless the age check keeps it, stops early when cancelled, and returns a
     * copy of the whole input list; null gives an empty list.
     */
    private ArrayList filterOldFiles(ArrayList paths, boolean checkAge,
                                     boolean isAgeEnabled, long currentTime, long age) {
        ArrayList filteredList;
        if (paths == null) {
            filteredList = new ArrayList();
        } else {
            filteredList = new ArrayList(paths);
            int pathCount = filteredList.size();

            for (int i = 0; i < pathCount && !this.isCancelled(); ++i) {
                String path = (String) filteredList.get(i);
                File file = new File(path);
                if (checkAge) {
                    // Math.abs treats a future timestamp like one the same distance in the past; a
                    // missing file has lastModified 0 and so counts as old.
                    long fileAge = Math.abs(currentTime - file.lastModified());
                    boolean isOld = fileAge > age;
                    // With the window enabled, files older than age are kept and newer ones
                    // deleted; disabled, the reverse. Example: age 7 days, file 10 days old:
                    // enabled keeps it, disabled deletes it.
                    if (isAgeEnabled && isOld || !isAgeEnabled && !isOld) {
                        continue;
                    }
                }

                // Paths under a pending location go through MediaFileDeleter; others use
                // File.delete directly.
                if (this.mediaDeleter != null && this.mediaDeleter.isUnderPending(path)) {
                    this.mediaDeleter.deleteFile(file);
                } else {
                    file.delete();
                }
            }

        }
        return filteredList;
    }
}
