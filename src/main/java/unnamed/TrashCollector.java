/*
 * Sorts scanned files and folders into lazily created categories: temporary files, logs, backups,
 * empty folders, and gallery thumbnails split into valid and invalid. It hands these out as
 * FileEntry objects. Each category keeps its paths in items, a running byte total in createdTime
 * and an item count in lastModified, all updated through addToCategory. Thumbnails are checked
 * against the MediaStore thumbnail and image tables. Static helpers send numbered commands to a
 * remote service, each batch wrapped in sendCommand and sendAlternateCommand.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;

import com.qihoo.cleandroid.sdk.i.JniFileInfo;
import com.qihoo.cleandroid.sdk.i.plugins.IStatistician;
import com.qihoo360.mobilesafe.opti.utils.dex.StorageDeviceUtils;
import com.qihoo360.plugin.clear.ClearModule;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TrashCollector {
    private final Context context;
    private final RtServiceConnector helper;
    /**
     * Each category field stays null until its first matching item, when createCategory fills it;
     * getCategories reports only the non-null ones.
     */
    private FileEntry tempFiles;
    private FileEntry thumbnails;
    private FileEntry invalidThumbnails;
    private FileEntry systemLogs;
    private FileEntry emptyFolders;
    private FileEntry systemBackups;
    /**
     * Extra FileEntry objects that getCategories appends last; the list exists only after
     * ensureExtraList.
     */
    private List extraItems;
    private boolean scanStopped;
    /**
     * Built on the first isSkippedDir call.
     */
    private List skipNames = null;
    private static final String TAG = TrashCollector.class.getSimpleName();

    public TrashCollector(Context ctx) {
        context = ctx;
        helper = new RtServiceConnector();
    }

    public void cancel() {
        scanStopped = true;
        if (helper != null) {
            helper.stop();
        }
    }

    /**
     * Creates the FileEntry for one kind and stores it in the matching field with its kind, mode
     * and an empty items list. Thumbnails and backups get mode 1 and the others mode 2; the backup
     * entry gets no display name. For a kind outside the six cases the entry is built and then
     * dropped, and no field is set, so callers pass only these kinds.
     */
    private void createCategory(int kind) {
        FileEntry entry = new FileEntry();
        switch (kind) {
            case 361:
                tempFiles = entry;
                tempFiles.kind = 361;
                tempFiles.mode = 2;
                tempFiles.displayName = ApkFileUtils.getResourceString(context, "clear_sdk_trash_system_1", "\u4e34\u65f6\u6587\u4ef6");
                tempFiles.items = new ArrayList();
                break;
            case 362:
                thumbnails = entry;
                // Both thumbnail categories use the same relative folder that scanThumbnails
                // reads.
                thumbnails.relativePath = "DCIM/.thumbnails";
                thumbnails.kind = 362;
                thumbnails.mode = 1;
                thumbnails.displayName = ApkFileUtils.getResourceString(context, "clear_sdk_gallery_thumbnail", "\u56fe\u5e93\u7f29\u7565\u56fe");
                // Here sourcePath is set from a resource string, not from a file path.
                thumbnails.sourcePath = ApkFileUtils.getResourceString(context, "clear_sdk_gallery_thumbnail_tips", "\u5220\u9664\u540e\u53ef\u80fd\u9020\u6210\u76f8\u673a\u5361\u987f\u73b0\u8c61");
                thumbnails.items = new ArrayList();
                break;
            case 363:
                systemLogs = entry;
                systemLogs.kind = 363;
                systemLogs.mode = 2;
                systemLogs.displayName = ApkFileUtils.getResourceString(context, "clear_sdk_trash_system_3", "\u65e5\u5fd7\u6587\u4ef6");
                systemLogs.items = new ArrayList();
                break;
            case 365:
                emptyFolders = entry;
                emptyFolders.kind = 365;
                emptyFolders.mode = 2;
                emptyFolders.displayName = ApkFileUtils.getResourceString(context, "clear_sdk_trash_system_5", "\u7a7a\u6587\u4ef6\u5939");
                emptyFolders.items = new ArrayList();
                break;
            case 367:
                invalidThumbnails = entry;
                invalidThumbnails.relativePath = "DCIM/.thumbnails";
                invalidThumbnails.kind = 367;
                invalidThumbnails.mode = 2;
                invalidThumbnails.displayName = ApkFileUtils.getResourceString(context, "clear_sdk_gallery_thumbnail_invalid", "\u65e0\u6548\u56fe\u5e93\u7f29\u7565\u56fe");
                invalidThumbnails.items = new ArrayList();
                break;
            case 369:
                systemBackups = entry;
                systemBackups.kind = 369;
                systemBackups.mode = 1;
                systemBackups.items = new ArrayList();
                break;
        }
    }

    /**
     * Adds path to the empty-folder category and returns true. It returns false without recording
     * anything when ClearModule.sEmptyFolderSwitch is off or the path ends with LOST.DIR. The
     * folder has no JniFileInfo, so addToCategory counts it as 4096 bytes.
     */
    public synchronized boolean addEmptyFolder(String path) {
        if (!ClearModule.sEmptyFolderSwitch) {
            return false;
        }

        if (path.endsWith("LOST.DIR")) {
            return false;
        }

        if (emptyFolders == null) {
            createCategory(365);
        }

        emptyFolders.items.add(path);
        addToCategory(null, emptyFolders);
        return true;
    }

    /**
     * Puts a regular file into the temp, log or backup category by its lower-cased name and
     * returns true when the file was recorded. The checks run in order, so cache.log.tmp lands in
     * temp files. It returns false for directories, for unmatched names, for any name ending in
     * gps.log, and for .bak files while ClearModule.sScanSystemBak is off.
     */
    public synchronized boolean addFile(JniFileInfo file, String path) {
        boolean cancelled = true;
        if (file.isFile()) {
            // Lower-casing makes Trace.LOG match .log and GPS.LOG match gps.log.
            String fileName = file.mName.toLowerCase();
            // dalvik-cache matches anywhere in the name, not only as a suffix.
            if (fileName.endsWith(".tmp") || fileName.endsWith(".temp") || fileName.contains("dalvik-cache")) {
                if (tempFiles == null) {
                    createCategory(361);
                }
                tempFiles.items.add(path);
                addToCategory(file, tempFiles);
            } else if (fileName.endsWith(".log")) {
                if (fileName.endsWith("gps.log")) {
                    return false;
                }
                if (systemLogs == null) {
                    createCategory(363);
                }
                systemLogs.items.add(path);

                addToCategory(file, systemLogs);
            } else if (fileName.endsWith(".bak")) {
                if (!ClearModule.sScanSystemBak) {
                    return false;
                }

                if (systemBackups == null) {
                    createCategory(369);
                }
                systemBackups.items.add(path);
                addToCategory(file, systemBackups);
            } else {
                cancelled = false;
            }
        } else {
            cancelled = false;
        }

        return cancelled;
    }

    /**
     * Sorts the files of rootPath/DCIM/.thumbnails into the thumbnail and invalid-thumbnail
     * categories. Non-jpg files go straight to thumbnails. A jpg file counts as a thumbnail only
     * when the MediaStore thumbnail table lists its path and the image row with that image_id
     * points at a file that still exists. Every other jpg file becomes invalid. The second
     * argument is only passed on to CacheUtils.getDeviceCapacity. Query errors are swallowed,
     * which keeps whatever was sorted before the failure.
     */
    public synchronized void scanThumbnails(String rootPath, List unused) {
        Cursor cursor = null;
        File thumbDir;
        thumbDir = new File(rootPath + "/DCIM/.thumbnails");
        // Nothing is recorded when the folder is missing or is not a directory.
        if (!thumbDir.exists() || !thumbDir.isDirectory()) {
            return;
        } else {
            long freeSpace = CacheUtils.getDeviceCapacity(unused, rootPath);
            long[] sizeHolder = {0};
            List thumbList = FileInfoCache.readFileInfos(thumbDir.getAbsolutePath(), 10000, sizeHolder);

            // The listing is used only when readFileInfos returned a list and the value it left in
            // sizeHolder[0] is not above the value from getDeviceCapacity.
            if (thumbList != null && sizeHolder[0] <= freeSpace) {
                long startTime = System.currentTimeMillis();
                HashMap thumbFiles = new HashMap();

                String thumbPath;
                for (Iterator iterator = thumbList.iterator(); iterator.hasNext(); ) {
                    JniFileInfo info = (JniFileInfo) iterator.next();
                    thumbPath = thumbDir.getAbsolutePath() + File.separator + info.mName;
                    // Only .jpg and .JPG are matched against MediaStore, so a name ending in .Jpg
                    // is treated as non-jpg.
                    if (info.mName.endsWith(".jpg") || info.mName.endsWith(".JPG")) {
                        // Keys are full absolute paths so they can be compared with the _data
                        // column of MediaStore rows.
                        thumbFiles.put(thumbPath, info);
                    } else {
                        if (thumbnails == null) {
                            createCategory(362);
                        }

                        thumbnails.items.add(thumbPath);
                        addToCategory(info, thumbnails);
                    }
                }

                if (thumbFiles.size() > 0) {
                    ContentResolver resolver = context.getContentResolver();
                    try {
                        String[] projection = new String[]{"image_id", "_data"};
                        // Reads every thumbnail row and keeps only those whose path was listed in
                        // the folder, so the query needs no bound arguments.
                        cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
                        // Maps image_id to the list of its thumbnail paths, so rows that share an
                        // image_id keep every path.
                        SparseArray paths = new SparseArray();

                        // Rows that lack either column are skipped.
                        while (cursor != null && cursor.moveToNext()) {
                            int colIndex = cursor.getColumnIndex("image_id");
                            if (colIndex != -1) {
                                int imageId = cursor.getInt(colIndex);
                                int dataIndex = cursor.getColumnIndex("_data");
                                if (dataIndex != -1) {
                                    String path = cursor.getString(dataIndex);
                                    if (thumbFiles.containsKey(path)) {
                                        List list = (List) paths.get(imageId);
                                        if (list == null) {
                                            list = new ArrayList();
                                            paths.put(imageId, list);
                                        }
                                        list.add(path);
                                    }
                                }
                            }
                        }

                        // The first cursor is closed here because the image query below can
                        // reassign cursor.
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (paths.size() > 0) {
                            // Builds an IN clause from the collected image ids in SparseArray key
                            // order, which is ascending; with ids 9 and 5 it reads _id in (5, 9).
                            String query = "_id in (" + paths.keyAt(0);

                            for (int i2 = 1; i2 < paths.size(); ++i2) {
                                query = query + ", " + paths.keyAt(i2);
                            }

                            query = query + ")";
                            String[] imageProjection = new String[]{"_id", "_data"};
                            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, query, null, null);

                            while (cursor != null && cursor.moveToNext()) {
                                int idIndex = cursor.getColumnIndex("_id");
                                if (idIndex != -1) {
                                    int id = cursor.getInt(idIndex);
                                    int dataIndex = cursor.getColumnIndex("_data");
                                    if (dataIndex != -1) {
                                        thumbPath = cursor.getString(dataIndex);
                                        File imageFile = new File(thumbPath);
                                        // Only an image whose file still exists validates its
                                        // thumbnails. Its id is removed from paths so the loop
                                        // below does not mark those thumbnails invalid.
                                        if (imageFile.exists()) {
                                            if (thumbnails == null) {
                                                createCategory(362);
                                            }

                                            List keys = (List) paths.get(id, null);
                                            paths.remove(id);
                                            for (int k = 0; keys != null && k < keys.size(); ++k) {
                                                String key = (String) keys.get(k);
                                                JniFileInfo info = (JniFileInfo) thumbFiles.get(key);
                                                // Removing the key from thumbFiles keeps the final
                                                // loop from adding the same file again as invalid.
                                                thumbFiles.remove(key);
                                                if (info != null) {
                                                    thumbnails.items.add(key);
                                                    addToCategory(info, thumbnails);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Ids still left in paths had no usable image row, or their image file
                            // is gone, so their thumbnails are invalid.
                            for (int i2 = 0; i2 < paths.size(); ++i2) {
                                List keys = (List) paths.valueAt(i2);
                                for (int k = 0; keys != null && k < keys.size(); ++k) {
                                    String key = (String) keys.get(k);
                                    JniFileInfo info = (JniFileInfo) thumbFiles.get(key);
                                    thumbFiles.remove(key);
                                    if (info != null) {
                                        if (invalidThumbnails == null) {
                                            createCategory(367);
                                        }

                                        invalidThumbnails.items.add(key);
                                        addToCategory(info, invalidThumbnails);
                                    }
                                }
                            }
                        }
                        // thumbnails left without a matching media image are invalid
                        for (Iterator iterator = thumbFiles.entrySet().iterator(); iterator.hasNext(); ) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            JniFileInfo info = (JniFileInfo) entry.getValue();
                            if (info != null) {
                                if (invalidThumbnails == null) {
                                    createCategory(367);
                                }

                                invalidThumbnails.items.add((String) entry.getKey());
                                addToCategory(info, invalidThumbnails);
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Exception ex) {
                    } finally {
                        // Closes the cursor that is still open if a query or a read threw; errors
                        // from close are ignored.
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception err) {
                            }

                        }

                    }
                }
            }
        }
    }

    /**
     * Creates the extra list only once; getCategories appends its contents last.
     */
    public synchronized void ensureExtraList() {
        if (extraItems == null) {
            extraItems = new ArrayList();
        }
    }

    /**
     * Caps a category's byte total. When createdTime exceeds the first value from
     * StorageDeviceUtils.getStorageSpace, it is replaced by a tenth of that value. Example: with
     * 64000 as the first value, a total of 70000 becomes 6400, while 50000 is kept. Nothing
     * changes unless the returned array has exactly two values.
     */
    private void limitToStorage(FileEntry entry) {
        long[] stats = StorageDeviceUtils.getStorageSpace(context);
        if (stats != null && stats.length == 2 && entry != null && entry.createdTime > stats[0]) {
            entry.createdTime = stats[0] / 10L;
        }
    }

    /**
     * Returns a new list in a fixed order: temp files, thumbnails, invalid thumbnails, logs, empty
     * folders, backups, then extra items. Only thumbnails get the storage cap. Empty folders are
     * left out while ClearModule.sEmptyFolderSwitch is off, even if some were collected. The
     * entries are added by reference, so later adds still change them.
     */
    public List getCategories() {
        ArrayList categories = new ArrayList();
        if (tempFiles != null) {
            categories.add(tempFiles);
        }

        if (thumbnails != null) {
            limitToStorage(thumbnails);
            categories.add(thumbnails);
        }

        if (invalidThumbnails != null) {
            categories.add(invalidThumbnails);
        }

        if (systemLogs != null) {
            categories.add(systemLogs);
        }

        if (emptyFolders != null && ClearModule.sEmptyFolderSwitch) {
            categories.add(emptyFolders);
        }

        if (systemBackups != null) {
            categories.add(systemBackups);
        }

        if (extraItems != null && extraItems.size() > 0) {
            categories.addAll(extraItems);
        }
        return categories;
    }

    /**
     * Adds the file's length to createdTime and one to lastModified, so these fields hold the byte
     * total and the item count. A null file, as passed by addEmptyFolder, counts as 4096 bytes.
     * Example: a 100-byte file followed by an empty folder leaves 4196 and 2.
     */
    private final synchronized void addToCategory(JniFileInfo file, FileEntry category) {
        long size = file != null ? file.mLength : 4096L;
        category.createdTime = size + category.createdTime;
        category.lastModified = category.lastModified + 1L;
    }

    /**
     * Adds FileEntry objects of kind 368 to logPaths for the known log and backup locations found
     * under targetDirs. Each folder path gives a single entry if it exists under any directory.
     * pushLog.txt gives one entry per directory that holds it. The ROM backup entry uses level 1
     * and the rest use level 2.
     */
    public void scanLogDirs(List logPaths, List targetDirs) {
        addCategoryIfExists(ApkFileUtils.getResourceString(context, "clear_sdk_bugreports", "\u9519\u8bef\u62a5\u544a"), "bugreports", logPaths, targetDirs, 2);
        addCategoryIfExists(ApkFileUtils.getResourceString(context, "clear_sdk_sleeplog", "\u7cfb\u7edf\u7761\u7720\u65e5\u5fd7"), "sleeplog", logPaths, targetDirs, 2);
        addCategoryIfExists(ApkFileUtils.getResourceString(context, "clear_sdk_logs", "\u7cfb\u7edf\u901a\u7528\u65e5\u5fd7"), "logs", logPaths, targetDirs, 2);
        addExistingDirs(ApkFileUtils.getResourceString(context, "clear_sdk_pushLog", "GDC\u63a8\u9001\u65e5\u5fd7"), "pushLog.txt", logPaths, targetDirs, 2);
        addCategoryIfExists(ApkFileUtils.getResourceString(context, "clear_sdk_rom_backups", "\u5237\u673a\u5907\u4efd"), "clockworkmod/backup", logPaths, targetDirs, 1);
    }

    /**
     * Reports whether path exactly equals one of the four folder paths that scanLogDirs checks
     * through addCategoryIfExists; pushLog.txt is not in the list. Matching is case-sensitive and
     * whole-string, so both logs/x and Logs return false.
     */
    public synchronized boolean isSkippedDir(String path) {
        if (skipNames == null) {
            skipNames = new ArrayList();
            skipNames.add("bugreports");
            skipNames.add("sleeplog");
            skipNames.add("logs");
            skipNames.add("clockworkmod/backup");
        }

        return skipNames.contains(path);
    }

    /**
     * Returns true at the first directory under which relPath exists, and false for an empty list
     * or when no directory has it.
     */
    private final boolean existsInDirs(String relPath, List dirs) {
        Iterator iter = dirs.iterator();

        String dirPath;
        do {
            if (!iter.hasNext()) {
                return false;
            }

            dirPath = (String) iter.next();
        } while (!(new File(dirPath + File.separator + relPath)).exists());

        return true;
    }

    /**
     * Unlike addCategoryIfExists, this adds a separate entry for each directory where relPath
     * exists. Each entry is pre-selected and takes the file's length as createdTime. It keeps only
     * relPath, not the directory it was found in.
     */
    private final void addExistingDirs(String displayName, String relPath, List out, List dirs, int level) {
        Iterator iter = dirs.iterator();
        while (iter.hasNext()) {
            String dirPath = (String) iter.next();
            File f = new File(dirPath + File.separator + relPath);
            if (f.exists()) {
                FileEntry entry = new FileEntry();
                entry.createdTime = f.length();
                entry.displayName = displayName;
                entry.relativePath = relPath;
                entry.kind = 368;
                entry.mode = level;
                entry.selected = true;
                out.add(entry);
            }
        }
    }

    /**
     * Adds at most one entry, however many directories hold relPath. It leaves createdTime unset
     * and calls updateChecked instead of setting selected.
     */
    private final void addCategoryIfExists(String displayName, String relPath, List out, List dirs, int level) {
        if (existsInDirs(relPath, dirs)) {
            FileEntry entry = new FileEntry();
            entry.displayName = displayName;
            entry.relativePath = relPath;
            entry.kind = 368;
            entry.mode = level;
            entry.updateChecked();
            out.add(entry);
        }
    }

    /**
     * Runs only while RtServiceHelper reports running and at least one of three packages from
     * DeviceInfoUtil is not installed. For each such package it sends command 24 with that
     * package's /data/data folder. When the result is 1 it logs a per-package statistic of 1, 2 or
     * 3. An exception from any execute ends the loop and is swallowed, and sendAlternateCommand
     * always follows in finally.
     */
    public static final void reportAppCaches(Context ctx) {
        RtServiceHelper helper = new RtServiceHelper();
        if (!helper.isRunning()) {
            return;
        }

        ArrayList uninstalled = new ArrayList(4);
        addIfNotInstalled(ctx, DeviceInfoUtil.encodedValue4, uninstalled);
        addIfNotInstalled(ctx, DeviceInfoUtil.encodedValue3, uninstalled);
        addIfNotInstalled(ctx, DeviceInfoUtil.encodedValue5, uninstalled);
        if (uninstalled.size() == 0) {
            return;
        }

        RtServiceConnector connector = new RtServiceConnector();
        IRemoteService service = connector.getService(ctx);
        if (service == null) {
            return;
        }

        IStatistician stats = null;
        try {
            RtServiceConnector.sendCommand(service, TAG);
            Iterator iter = uninstalled.iterator();

            while (iter.hasNext()) {
                String pkg = (String) iter.next();
                Bundle params = new Bundle();
                params.putString("dir_path", "/data/data/" + pkg);
                int result = service.execute(24, params);
                if (1 == result) {
                    if (stats == null) {
                        stats = ClearModule.getInstance().getStatisticianImpl();
                    }

                    if (stats != null) {
                        if (DeviceInfoUtil.encodedValue4.equals(pkg)) {
                            stats.log(1, 1);
                        } else if (DeviceInfoUtil.encodedValue3.equals(pkg)) {
                            stats.log(2, 1);
                        } else if (DeviceInfoUtil.encodedValue5.equals(pkg)) {
                            stats.log(3, 1);
                        }
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            RtServiceConnector.sendAlternateCommand(service, TAG);
        }
    }

    private static void addIfNotInstalled(Context ctx, String pkg, ArrayList out) {
        if (!FileUtils3.isPackageInstalled(ctx, pkg)) {
            out.add(pkg);
        }
    }

    /**
     * Sends one command per FileEntry: 21 with relativePath as dir_path when the entry has no
     * items, otherwise 22 with the items as file_path_list. Null or empty input, or an unavailable
     * service, returns before anything is sent. Each execute has its own catch, so one failing
     * entry does not stop the rest, and sendAlternateCommand always runs in finally.
     */
    public static void deleteItems(Context ctx, List items) {
        if (items == null || items.size() == 0) {
            return;
        }

        RtServiceConnector connector = new RtServiceConnector();
        IRemoteService service = connector.getService(ctx);
        if (service == null) {
            return;
        }

        try {
            RtServiceConnector.sendCommand(service, TAG);
            Iterator iter = items.iterator();

            while (iter.hasNext()) {
                FileEntry entry = (FileEntry) iter.next();
                Bundle params = new Bundle();
                if (entry.items == null || entry.items.size() == 0) {
                    params.putString("dir_path", entry.relativePath);
                    try {
                        service.execute(21, params);
                    } catch (Exception e) {
                    }

                    continue;
                }

                params.putStringArrayList("file_path_list", entry.items);
                try {
                    service.execute(22, params);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        } finally {
            RtServiceConnector.sendAlternateCommand(service, TAG);
        }
    }
}
