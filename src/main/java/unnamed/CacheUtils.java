/*
 * Builds, sizes and groups cache entries for app storage scans. hasJournalFiles and readJournal
 * total the sizes listed in journal files under an entry's folder. addFolderCacheItems calls
 * collectCachePackages to learn which packages the scanned entries already cover, then adds
 * entries for the other packages that have an android/data cache folder. mergeCacheItems folds
 * entries sharing a package or first path into parent entries with children. getPackageCacheItems
 * chains these steps for one package, and the three size methods estimate folder sizes from custom
 * rules or by sampling subdirectories.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.JniFileInfo;
import com.qihoo.cleandroid.sdk.utils.OpLog;
import com.qihoo360.mobilesafe.opti.utils.dex.StorageDeviceUtils.StorageDevice;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class CacheUtils {
    private static final String tag = CacheUtils.class.getSimpleName();

    /**
     * Returns false for an entry with no relativePath or a hidden entry; otherwise returns true if
     * any of the three journal files exists under any root folder, and adds their totals to the
     * entry.
     */
    public static boolean hasJournalFiles(FileEntry entire, List list) {
        if (TextUtils.isEmpty(entire.relativePath)) {
            return false;
        }
        if (entire.isHidden) {
            return false;
        }
        boolean localFile = false;
        boolean originalFile = false,apiFile = false;
        // The list holds root storage paths; each root is joined with the entry's relative path.
        for (String path : (List<String>) list) {
            File file = new File(path + File.separator + entire.relativePath);
            if (file.exists()) {
                // The |= operators make every journal under every root get read, so all existing
                // journals add to the same entry; a short-circuit || would skip later reads and
                // their totals.
                localFile |= readJournal(file.getPath() + File.separator + "journal", entire);
                originalFile |= readJournal(file.getPath() + File.separator + "original" + File.separator + "journal", entire);
                apiFile |= readJournal(file.getPath() + File.separator + "api" + File.separator + "journal", entire);
            }
        }
        return localFile || originalFile || apiFile;
    }

    // Sums the sizes given on the "CL" lines of a journal file into the entry.
    private static boolean readJournal(String path, FileEntry entire) {
        // success becomes true as soon as the file exists, even if reading it later fails.
        boolean success = false;
        File file = new File(path);
        if (file.exists()) {
            success = true;
            long totalSize = 0L;
            int count = 0;
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file), 1024);
                String line = null;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("CL")) {
                        // The size is the text after the last space, so a line "CL key 4096" adds
                        // 4096 and counts one.
                        int index = line.lastIndexOf(" ");
                        if (index != -1) {
                            totalSize += Long.parseLong(line.substring(index + 1));
                            count++;
                        }
                    }
                }
                try {
                    reader.close();
                } catch (Exception unused) {
                }
            } catch (Exception e) {
                // A read or parse error, such as a non-numeric size, stops reading, but the totals
                // gathered so far are still added below.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception unused) {
                    }
                }
            } catch (Throwable e) {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception unused) {
                    }
                }
                throw e;
            }
            // Totals are added to createdTime and lastModified rather than assigned, so several
            // journals and roots add up on one entry.
            entire.createdTime += totalSize;
            entire.lastModified += (long) count;
            entire.selected = true;
        }
        return success;
    }

    /**
     * list holds root paths, list2 holds entries and receives new ones, and list3 holds package
     * names to check; always is passed on to collectCachePackages. Nothing happens when list or
     * list3 is null or list is empty.
     */
    public static void addFolderCacheItems(Context context, List list, List list2, List list3, boolean always) {
        if (list != null) {
            if ((list3 != null) && (list == null || list.size() != 0)) {
                ArrayList missingPackages = new ArrayList();
                PackageManager pm = context.getPackageManager();
                // The entry list is passed as the third argument and the root paths as the fifth,
                // the reverse of this method's own parameter order.
                Collection collection = collectCachePackages(context, list2, list, always);
                for (String packageName : (List<String>) list3) {
                    if (!collection.contains(packageName)) {
                        missingPackages.add(packageName);
                    }
                }
                ArrayList list2_ = new ArrayList();
                // New entries get level numbers counting up from 15000, one per entry created, in
                // the order of the missing packages.
                int level = 15000;
                for (String packageName : (ArrayList<String>) missingPackages) {
                    for (String relativePath : (List<String>) list) {
                        // The folder path is not lowercased here, so it must match the package's
                        // folder case on disk.
                        String path = "android/data" + File.separator + packageName + File.separator + "cache";
                        File file = new File(relativePath + File.separator + path);
                        if (file.exists()) {
                            // The entry's path and its only paths element are both the package
                            // name, which lets mergeCacheItems group it with other entries of that
                            // package when kind is 321.
                            FileEntry fileEntry = new FileEntry();
                            fileEntry.level = level++;
                            fileEntry.displayName = AppInfoUtils.getAppName(packageName, pm);
                            fileEntry.relativePath = path;
                            fileEntry.path = packageName;
                            fileEntry.kind = 321;
                            fileEntry.state = 2;
                            fileEntry.paths = new ArrayList(2);
                            fileEntry.paths.add(packageName);
                            list2_.add(fileEntry);
                            // The break keeps at most one entry per package, taken from the first
                            // root where its cache folder exists.
                            break;
                        }
                    }
                }
                if (list2_.size() > 0) {
                    list2.addAll(list2_);
                }
            }
        }
    }


    /**
     * Returns the set of path values of entries whose relative path lies under
     * android/data/<path>/cache, checking children instead of the parent when an entry has any.
     * When always is true, the relative paths gathered for state-1 or locked entries are saved
     * through AppSystemCacheCleaner.
     */
    public static Collection collectCachePackages(Context context, List list, List list2, boolean always) {
        HashSet clearConfig = new HashSet();
        ArrayList cacheList = new ArrayList();
        for (FileEntry file : (List<FileEntry>) list) {
            if (file.path != null) {
                String folderPath = "android/data" + File.separator + file.path + File.separator + "cache";
                // Both this folder path and each relative path are lowercased, so the prefix test
                // ignores case.
                folderPath = folderPath.toLowerCase(Locale.US);
                if (file.children == null || file.children.size() <= 0) {
                    // Children are checked against the parent's folder path, since the loop below
                    // passes the parent's folderPath.
                    collectCacheFile(context, clearConfig, cacheList, file, folderPath, list2);
                } else {
                    for (FileEntry children : (List<FileEntry>) file.children) {
                        collectCacheFile(context, clearConfig, cacheList, children, folderPath, list2);
                    }
                }
            }
        }
        if (always) {
            AppSystemCacheCleaner.saveCacheList(context, cacheList);
        }
        return clearConfig;
    }

    /**
     * Adds the entry's path to hashSet when its lowercased relative path starts with folderPath,
     * then refreshes its state from the config. For state 1 or locked entries it adds the path to
     * cacheList, cut after the android data prefix, from the first root where that file exists.
     */
    private static final void collectCacheFile(Context context, HashSet hashSet, ArrayList cacheList, FileEntry file, String folderPath, List paths) {
        if (file.relativePath != null) {
            String relativePath = file.relativePath.toLowerCase(Locale.US);
            if (relativePath.startsWith(folderPath)) {
                hashSet.add(file.path);
                CacheConfigManager configManager = CacheConfigManager.getInstance(context);
                // The config is reloaded for every matching entry before its state is refreshed,
                // so the state check below uses the current settings.
                configManager.reload();
                CacheConfigManager.refreshItemState(file, configManager);
                String newRelativePath = null;
                if (file.state == 1 || file.locked) {
                    Iterator it = paths.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        String subpath = (String) it.next();
                        // The lowercased relative path is used for the existence check.
                        File newFile = new File(subpath + File.separator + relativePath);
                        if (newFile.exists()) {
                            newRelativePath = relativePath.substring(AppSystemCacheCleaner.androidDataLength);
                            cacheList.add(newRelativePath);
                            // The return stops at the first root that has the file, so each entry
                            // adds at most one path.
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Groups entries and returns a new list, clearing the passed one. Entries with no paths are
     * kept as they are. A kind 33 entry joins an earlier kind 33 group with the same first path,
     * and a kind 321 entry joins a group with the same path field. Any other kind always starts
     * its own group. A group gets children and a null relativePath. A null list is returned as
     * null and an empty one as itself.
     */
    public static ArrayList mergeCacheItems(Context context, ArrayList list) {
        if (list != null) {
            if (list.size() == 0) {
                return list;
            }
            int size = list.size();
            ArrayList list2 = new ArrayList();
            String cache = ApkFileUtils.getLabel(context, "clear_sdk_cache", "缓存");
            String data = ApkFileUtils.getLabel(context, "clear_sdk_data", "数据");
            String throwcache = ApkFileUtils.getLabel(context, "clear_sdk_cache_uninstalled", "缓存残留");
            String displayName = null;
            // Walking backward and removing by index keeps each remaining index valid, and the
            // output ends up in reverse input order.
            for (int i = size - 1; i >= 0; i--) {
                FileEntry removeFile = (FileEntry) list.remove(i);
                List paths = removeFile.paths;
                if (paths == null || paths.size() == 0) {
                    list2.add(removeFile);
                } else {
                    String str = (String) paths.get(0);
                    FileEntry file = null;
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        file = (FileEntry) it.next();
                        List paths2 = file.paths;
                        // Leaving file null when the condition fails matters: after the loop, file
                        // is non-null only if the break found a match.
                        if (!(33 == removeFile.kind ? removeFile.kind == file.kind && paths2 != null && paths2.size() > 0 && ((String) paths2.get(0)).equals(str) : 321 == removeFile.kind && removeFile.path != null && removeFile.path.equals(file.path))) {
                            file = null;
                        } else {
                            break;
                        }
                    }
                    if (file != null) {
                        // On a group's first merge, a copy of the group itself becomes its first
                        // child, renamed with the uninstalled label for kind 33, the data label
                        // for state 1, or the cache label otherwise.
                        if (file.children == null || (file.children != null && file.children.size() == 0)) {
                            try {
                                FileEntry cloned = file.copy();
                                if (file.children == null) {
                                    file.children = new ArrayList(5);
                                }
                                if (33 == removeFile.kind) {
                                    cloned.displayName = throwcache;
                                } else {
                                    if (1 == cloned.state) {
                                        displayName = data;
                                    } else {
                                        displayName = cache;
                                    }
                                    cloned.displayName = displayName;
                                    displayName = null;
                                }
                                file.children.add(cloned);
                            } catch (CloneNotSupportedException unused) {
                                // If the copy fails, the loop moves on to the next entry without
                                // adding this one to any group.
                                continue;
                            }
                        }
                        // A null relativePath marks the entry as a merged group.
                        file.relativePath = null;
                        if (removeFile.children == null || removeFile.children.size() <= 0) {
                            // A child keeps its own name unless it equals the group's name; then
                            // it takes the same label rule as the first copy.
                            if (!(removeFile.displayName == null || !removeFile.displayName.equals(file.displayName))) {
                                if (33 == removeFile.kind) {
                                    removeFile.displayName = throwcache;
                                } else {
                                    if (1 == removeFile.state) {
                                        displayName = data;
                                    } else {
                                        displayName = cache;
                                    }
                                    removeFile.displayName = displayName;
                                    displayName = null;
                                }
                            }
                            // Each merged relative path is added to the group's ranges, but only
                            // when the group already has a ranges list.
                            if (file.ranges != null && removeFile.relativePath != null) {
                                file.ranges.add(removeFile.relativePath);
                            }
                            file.children.add(removeFile);
                        } else {
                            // An entry that already has children gives its children to the group
                            // instead of being added itself.
                            file.children.addAll(removeFile.children);
                            if (file.ranges != null && removeFile.relativePath != null) {
                                file.ranges.add(removeFile.relativePath);
                            }
                        }
                        // The first child shares the group's ranges list object, so later
                        // additions to the group's ranges show through that child too.
                        if (file.children != null && file.children.size() > 0) {
                            ((FileEntry) file.children.get(0)).ranges = file.ranges;
                        }
                    } else {
                        // An unmatched kind 33 entry starts its own ranges list holding its
                        // relative path, which later matches add to.
                        if (33 == removeFile.kind) {
                            if (removeFile.ranges == null) {
                                removeFile.ranges = new ArrayList();
                            }
                            if (removeFile.relativePath != null) {
                                removeFile.ranges.add(removeFile.relativePath);
                                if (removeFile.children != null && removeFile.children.size() > 0) {
                                    ((FileEntry) removeFile.children.get(0)).ranges = removeFile.ranges;
                                }
                            }
                        }
                        list2.add(removeFile);
                    }
                }
            }
            // The caller's list is emptied and the grouped list is returned in its place.
            list.clear();
            list = list2;
        }
        return list;
    }

    /**
     * Returns a size from a custom rule for the exact path if one exists. Otherwise, for paths
     * starting with tencent/Mic or Tencent/Mic, it may use a rule or a sampled estimate, and it
     * returns -1 when no size is found.
     */
    public static long getTencentFolderSize(String path, long files, String subPath, List fileInfos) {
        Long size;
        Long cleanPath = CustomRules.getInstance().getSize(path);
        if (cleanPath != null) {
            return cleanPath.longValue();
        }
        long fileSize = -1;
        if (path.startsWith("tencent/Mic") || path.startsWith("Tencent/Mic")) {
            String[] pathPatterns = path.split("\\/");
            if (pathPatterns.length == 4) {
                StringBuilder stringBuic = new StringBuilder();
                stringBuic.append(pathPatterns[0]).append("/");
                stringBuic.append(pathPatterns[1]).append("/*/");
                stringBuic.append(pathPatterns[3]);
                String cleanEntire = stringBuic.toString().toLowerCase(Locale.US);
                // A rule size is looked up for the pattern only when it ends in emoji; other
                // patterns go on to the protection check.
                if (cleanEntire.endsWith("emoji") && (size = CustomRules.getInstance().getSize(cleanEntire)) != null) {
                    return size.longValue();
                }
                boolean isProtected = CustomRules.getInstance().isProtected(cleanEntire);
                if (isProtected) {
                    long t = System.currentTimeMillis();
                    long folderSize = estimateFolderSize(files, subPath, fileInfos);
                    if (DeviceInfoUtil.initialized) {
                        OpLog.getInstance().d(tag, "getFolderAverage time:" + (System.currentTimeMillis() - t) + " " + subPath + " , size:" + folderSize + ",dirNum:" + files, "clear_sdk_trash_clear");
                    }
                    // A zero estimate leaves the result at -1, and a -1 estimate passes through
                    // unchanged.
                    if (folderSize != 0) {
                        fileSize = folderSize;
                    }
                }
            }
        }
        return fileSize;
    }


    // Estimates the folder size from a sample of its subdirectories.
    private static long estimateFolderSize(long allSubDirs, String path, List infos) {
        long samplingResult;
        int sample;
        // Fewer than 10 subdirectories returns -1. Up to 150 subdirectories samples 10; above that
        // it samples a tenth, capped at 50. For example, 300 gives 30 and 800 gives 50.
        if (allSubDirs >= 10) {
            samplingResult = -1;
            if (allSubDirs <= 150) {
                sample = 10;
            } else {
                sample = (int) allSubDirs / 10;
            }
            if (sample > 50) {
                sample = 50;
            }
            ArrayList list = new ArrayList();
            for (int i = 0; i < infos.size(); i++) {
                JniFileInfo jniFileInfo = (JniFileInfo) infos.get(i);
                if (jniFileInfo.isDirectory()) {
                    list.add(jniFileInfo);
                }
            }
            int fileCount = (int) allSubDirs;
            // The estimate needs the listing to hold exactly allSubDirs directories; any mismatch
            // returns -1.
            if (allSubDirs != list.size()) {
                return samplingResult;

            } else {
                ArrayList fileSize = new ArrayList(sample);
                // Samples are evenly spaced from index 1: 300 directories with 30 samples gives
                // interval 10 and indices 1, 11 … 291, so index 0 is never sampled. Empty and
                // unreadable directories are dropped.
                int interval = fileCount / sample == 0 ? 1 : fileCount / sample;
                for (int i2 = 0; i2 < sample; i2++) {
                    int th = (i2 * interval) + 1;
                    if (th < list.size()) {
                        JniFileInfo fileInfo = (JniFileInfo) list.get(th);
                        if (fileInfo != null) {
                            if (fileInfo.isDirectory()) {
                                long dirSize = getDirectorySize(path + File.separator + fileInfo.mName);
                                if (dirSize > 0) {
                                    fileSize.add(dirSize);
                                }
                            }
                        }
                    }
                }

                if (fileSize.size() > 0) {
                    Collections.sort(fileSize, new LongComparator());
                    long cleanPath;
                    int filesCount = 0;
                    // With more than three samples, the smallest and largest are dropped and the
                    // smallest is kept in cleanPath. With three or fewer, all are averaged and
                    // cleanPath is 0.
                    if (fileSize.size() > 3) {
                        cleanPath = ((Long) fileSize.get(0)).longValue();
                        fileSize.remove(0);
                        fileSize.remove(fileSize.size() - 1);
                    } else {
                        cleanPath = 0;
                    }
                    long size = 0;
                    int i3 = 0;
                    while (i3 < fileSize.size()) {
                        size += ((Long) fileSize.get(i3)).longValue();
                        filesCount++;
                        i3++;
                    }

                    if (!(size == 0 || filesCount == 0)) {
                        samplingResult = size / filesCount;
                        // The result is the average of the kept samples plus cleanPath divided by
                        // allSubDirs, using integer division. Sorted sizes 5, 10, 20, 30 and 100
                        // over 300 directories give an average of 20 plus 5/300, which is 0, so
                        // the result is 20.
                        return samplingResult + (cleanPath / allSubDirs);
                    }
                }
                // Returns 0 when nothing usable was sampled, which the caller treats as no
                // estimate.
                return 0;
            }
        }
        samplingResult = -1;
        return samplingResult;
    }

    /**
     * Walks the tree breadth-first from path and sums file lengths. .nomedia entries and files
     * over 524288000 bytes (500 MiB) are skipped.
     */
    private static long getDirectorySize(String path) {
        int searchNum = 0;
        LinkedList queue = new LinkedList();
        queue.offer(path);
        long size = 0;
        while (!queue.isEmpty()) {
            searchNum++;
            // After 500 directory reads it stops and returns the partial total, which bounds the
            // time spent on deep or wide trees.
            if (searchNum > 500) {
                return size;
            }
            path = (String) queue.poll();
            List infos = FileInfoCache.readFileInfos(path, 2000);
            if (infos != null && infos.size() > 0) {
                for (int z = 0; z < infos.size(); z++) {
                    JniFileInfo f = (JniFileInfo) infos.get(z);
                    if (!".nomedia".equals(f.mName)) {
                        if (f.isDirectory()) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(path).append(File.separator).append(f.mName);
                            queue.offer(stringBuilder.toString());

                        } else {
                            if (f.mLength <= 524288000) {
                                size += f.mLength;
                            }
                        }
                    }
                }
            }
        }
        return size;
    }


    /**
     * Any parse failure, including null, blank or out-of-range text, returns defaultVal.
     */
    public static int parseIntOrDefault(String value, int defaultVal) {
        try {
            return Integer.valueOf(value).intValue();
        } catch (Exception ex) {
            return defaultVal;
        }
    }

    /**
     * Returns the capacity of the device whose path matches devicePath, ignoring case and one
     * trailing separator, so /storage/x/ matches /storage/x. A null argument or no match gives
     * Long.MAX_VALUE.
     */
    public static long getDeviceCapacity(List devices, String devicePath) {
        if (devicePath == null) {
            return Long.MAX_VALUE;
        }
        if (devices == null) {
            return Long.MAX_VALUE;
        }
        String path = devicePath;
        if (path.endsWith(File.separator)) {
            path = path.substring(0, path.length() - 1);
        }
        Iterator it = devices.iterator();
        while (it.hasNext()) {
            StorageDevice storageDevice = (StorageDevice) it.next();
            if (storageDevice.path.equalsIgnoreCase(path)) {
                return storageDevice.capacity;
            }
        }
        return Long.MAX_VALUE;
    }

    /**
     * Builds merged cache entries for one package. It matches indexed rules against the root paths
     * in arrayList, adds folder entries for the package and saves the cache list, optionally scans
     * in threads, merges, and refreshes each item's state from the config. Returns null for an
     * empty package name, empty roots, no index data or any exception.
     */
    public static List getPackageCacheItems(Context context, String packageName, ArrayList arrayList, boolean params) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        if (arrayList == null || arrayList.size() == 0) {
            return null;
        }
        ArrayList paths = new ArrayList();
        JunkFileIndex junkFileIndex = null;
        try {
            junkFileIndex = new JunkFileIndex(context);
            FileScanner scanner = new FileScanner(context);
            scanner.setPaths(ApkFileUtils.getPaths(context));
            CacheConfigManager configManager = CacheConfigManager.getInstance(context);
            List filesForPath = junkFileIndex.getFilesForPath(packageName);
            // The index is closed on each exit: this early return, the catch blocks, and the
            // normal path after the try.
            if (filesForPath == null) {
                junkFileIndex.close();
                return null;
            }
            for (FileEntry file : (List<FileEntry>) filesForPath) {
                FileEntry ruleIncludes = TrashScanner.filterExcluded(configManager, file);
                if (ruleIncludes != null) {
                    // Entries that pass the config exclusion filter are matched against the roots,
                    // and the matches are collected into paths, which the later steps keep
                    // filling.
                    TrashScanner.handleDbMatch(junkFileIndex, arrayList, paths, scanner, file, packageName, file.relativePath.toLowerCase());
                }
            }
            List pkgs = new ArrayList(2);
            pkgs.add(packageName);
            // Passing true makes collectCachePackages save the cache list for this package.
            addFolderCacheItems(context, arrayList, paths, pkgs, true);
            if (params) {
                new TrashScanner(context).scanInThreads(arrayList, paths);
            }
        } catch (Exception e) {
            if (junkFileIndex != null) {
                junkFileIndex.close();
            }
            return null;
        } catch (Throwable th) {
            if (junkFileIndex != null) {
                junkFileIndex.close();
            }
            throw th;
        }
        if (junkFileIndex != null) {
            junkFileIndex.close();
        }
        // Merging runs after the index is closed, and the config is reloaded so the final states
        // reflect the current settings.
        ArrayList mergeCacheItems = mergeCacheItems(context, paths);
        CacheConfigManager configManager = CacheConfigManager.getInstance(context);
        configManager.reload();
        Iterator it = mergeCacheItems.iterator();
        while (it.hasNext()) {
            FileEntry file = (FileEntry) it.next();
            CacheConfigManager.refreshItemState(file, configManager);
        }
        return mergeCacheItems;
    }

}
