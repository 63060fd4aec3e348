/*
 * Locates APK files on storage and narrows file lists down to APKs. filterApkFiles runs each .apk
 * path through an ApkCacheScanner, whose ApkFoundCollector adds entries to a local list, and keeps
 * the selected ones. findApkFilesForPackages looks for an APK that matches each package's
 * installed versionName in four places, in order. It checks media store files first, then
 * directories where earlier matches were found, then download paths, then each storage root,
 * walking each through the depth-limited scanDirForApk. The ApkScanner is created there and
 * destroyed in its finally block, and a JunkFileIndex opened on first need is closed there too.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.JniFileInfo;
import com.qihoo.cleandroid.sdk.i.plugins.ApkInfo;
import com.qihoo360.mobilesafe.opti.appclear.dex.MediaStoreHelper;
import com.qihoo360.mobilesafe.opti.utils.dex.StorageDeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ApkFileFinder {

    private static final String TAG = ApkFileFinder.class.getSimpleName();

    private final Context context;

    /**
     * Read in scanDirForApk to skip directories whose storage-relative path matches the type-34
     * prefix or prefix whitelist checks.
     */
    private final CacheConfigManager cleanRecordStore;

    public ApkFileFinder(Context context) {
        this.context = context;
        this.cleanRecordStore = CacheConfigManager.getInstance(this.context);
    }

    /**
     * Returns a File for each .apk path that the scanner reported with selected set, rebuilt from
     * the entry's relativePath; a null list returns null. Paths not ending in .apk are skipped.
     * Each call binds a new collector to its own results list and stops the scanner before
     * returning.
     */
    public List filterApkFiles(List list) {
        if (list == null)
            return null;

        List results = new ArrayList();
        ApkCacheScanner fileScanner = new ApkCacheScanner(context, new ApkFoundCollector(this, results), 2);
        ApkPathIndex apkIndex = ApkFileUtils.loadPathIndex(context);
        for (Object file : list) {
            String path = ((File) file).getAbsolutePath();
            if (path.endsWith(".apk")) {
                fileScanner.scanApk(false, ApkFileUtils.lookup(apkIndex, path),
                        path, null);
            }
        }
        if (results != null) {
            list = new ArrayList();
            Object apkFile;
            for (Iterator i = results.iterator(); i.hasNext(); ) {
                apkFile = (FileEntry) i.next();
                if (((FileEntry) apkFile).selected) {
                    list.add(new File(((FileEntry) apkFile).relativePath));
                }
            }
        } else {
            list = null;
        }
        fileScanner.stop();
        return list;
    }

    /**
     * Deletes the file at each entry's relativePath while walking a copy of the list. Delete
     * results are not checked, and the only value returned is 0.
     */
    public int deleteFiles(List list) {
        if (list != null) {
            list = new ArrayList(list);
            for (Iterator it = list.iterator(); it.hasNext(); ) {
                FileEntry fileEntry = (FileEntry) it.next();
                new File(fileEntry.relativePath).delete();
            }
        }
        return 0;
    }

    /**
     * Collects APK entries for each package name that has an installed versionName, and skips
     * empty or uninstalled names. Returns null only when getStorageDevices returns null. An
     * exception ends the search and returns what was found so far.
     */
    public List findApkFilesForPackages(List list) {
        final HashMap storageDevices = StorageDeviceUtils.getStorageDevices(context);
        if (storageDevices == null)
            return null;

        ApkScanner apkScanner = new ApkScanner(context);
        apkScanner.create();

        ArrayList foundApkFiles = new ArrayList();
        JunkFileIndex junkIndex = null;
        List downloadPaths = null;

        try {
            // Only the parent directories of matches from searchStorageDevices are added here, not
            // those from the media store or from these directories themselves.
            ArrayList storageDirs = new ArrayList(1);

            for (String packageName : (List<String>) list) {
                String versionName = getVersionName(packageName);
                if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(versionName))
                    continue;
                // Media store matches compare the package name only, not the version. Any hit
                // skips the slower directory searches for that package.
                List apkFiles = findApkFilesByPackage(packageName, apkScanner);

                if (apkFiles != null && apkFiles.size() > 0) {
                    foundApkFiles.addAll(apkFiles);
                } else {
                    FileEntry apkFile = null;

                    // directories where earlier packages' APKs were found are checked first
                    for (Iterator it = storageDirs.iterator(); it.hasNext(); ) {
                        // Starting depth 2 lists this directory and its direct subdirectories.
                        // apkFile keeps the last match found, and every directory that
                        // matches adds an entry.
                        FileEntry dirItem = ApkFileFinder.this.scanDirForApk(new File((String) it.next()),
                                2, packageName, versionName, null, apkScanner, -1);
                        if (dirItem != null) {
                            apkFile = dirItem;
                            foundApkFiles.add(dirItem);
                        }
                    }

                    if (apkFile == null) {
                        // The index and its download paths are loaded the first time they are
                        // needed and reused for the rest of the loop.
                        if (junkIndex == null) {
                            junkIndex = new JunkFileIndex(context);
                            downloadPaths = junkIndex.getDownloadPaths();
                        }

                        apkFile = searchStorageDevices(packageName, versionName, downloadPaths, storageDevices, apkScanner);
                        if (apkFile != null) {
                            String downloadHint = new File(apkFile.relativePath).getParent();
                            if (downloadHint != null) {
                                storageDirs.add(downloadHint);
                            }
                            foundApkFiles.add(apkFile);
                        }
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            if (junkIndex != null) {
                junkIndex.close();
            }
            if (apkScanner != null) {
                apkScanner.destroy();
            }
        }

        return foundApkFiles;
    }

    /**
     * Queries the media store for the categories from FileUtils3.getMediaCategories and parses
     * every file as an APK, once per call. Each file whose package name equals packageName gives
     * an entry. In that entry relativePath is the file path, path is the package name, displayName
     * is the APK desc and height is the icon id.
     */
    private List findApkFilesByPackage(String packageName, ApkScanner apkScanner) {
        List mediaFiles = new ArrayList();
        ArrayList callbackList = FileUtils3.getMediaCategories(context);
        List mediaItems = MediaStoreHelper.queryFiles(context, callbackList);

        if (mediaItems != null && mediaItems.size() > 0) {
            for (Iterator it = mediaItems.iterator(); it.hasNext(); ) {
                MediaFileItem mediaItem = (MediaFileItem) it.next();
                ApkInfo apkInfo = apkScanner.scanApk(mediaItem.path);
                if (!TextUtils.isEmpty(apkInfo.packageName) && apkInfo.packageName.equals(packageName)) {
                    FileEntry resultItem = new FileEntry();
                    resultItem.relativePath = mediaItem.path;

                    resultItem.createdTime = mediaItem.dateModified;
                    resultItem.path = packageName;
                    resultItem.displayName = apkInfo.desc;
                    resultItem.height = apkInfo.apkIconID;
                    mediaFiles.add(resultItem);
                }
            }
        }

        return mediaFiles;
    }

    /**
     * Returns the first match. For each storage root that exists, it tries every download subpath
     * under that root and then the root itself. With null subPaths it finds nothing. Each device's
     * map value is its list of directories to skip. The root path length lets scanDirForApk test
     * paths relative to the storage root.
     */
    private FileEntry searchStorageDevices(String packageName, String packagecode, List subPaths, HashMap storageDevices, ApkScanner apkScanner) {
        System.currentTimeMillis();

        if (subPaths != null) {
            for (Iterator it = storageDevices.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                String storagePath = (String) entry.getKey();
                int storageDevicePathLength = storagePath.length();

                File file = new File(storagePath);
                if (!file.exists()) {
                    continue;
                }
                List skippedDirectories = (List) entry.getValue();
                Iterator it2 = subPaths.iterator();
                while (it2.hasNext()) {
                    String subPath = storagePath + File.separator + ((String) it2.next());
                    File searchDir = new File(subPath);
                    if (!searchDir.exists()) {
                        continue;
                    }
                    // A start depth of 3 checks only the files directly in searchDir, because
                    // subdirectories are reached at depth 4, which returns null at once.
                    FileEntry apkItem = scanDirForApk(searchDir, 3, packageName, packagecode, skippedDirectories, apkScanner, storageDevicePathLength);
                    if (apkItem != null) {
                        return apkItem;
                    }
                }
                // fall back to the storage root itself
                FileEntry rootItem = scanDirForApk(new File(storagePath), 3, packageName, packagecode, skippedDirectories, apkScanner, storageDevicePathLength);
                if (rootItem != null) {
                    return rootItem;
                }
            }
        }
        return null;
    }

    /**
     * maxDepth is the current depth and grows by one per level, and listing happens only while it
     * is at most 3. A start of 3 therefore covers one level and a start of 2 covers two. The walk
     * is depth-first in listing order and returns the first .apk whose toFileEntry path equals
     * packageName and whose extension equals packagecode. It returns null for a null listing. It
     * also returns null when storageDevicePathLength is positive and the config matches the
     * directory's relative path; -1 turns that check off.
     */
    private FileEntry scanDirForApk(File directory, int maxDepth, String packageName, String packagecode, List skippedDirectories, ApkScanner apkScanner, int storageDevicePathLength) {
        FileEntry resultEntry = null;

        if (maxDepth <= 3) {
            List fileInfos = FileInfoCache.listFiles(directory.getAbsolutePath(), 2000);
            if (fileInfos != null) {

                if (storageDevicePathLength > 0) {
                    String relativePath = TrashDiskScanner.relativePath(directory.getAbsolutePath(), storageDevicePathLength);
                    if (cleanRecordStore.matchesType34Prefix(relativePath) || cleanRecordStore.matchesPrefixWhitelist(relativePath)) {
                        return null;
                    }
                }

                for (Iterator it = fileInfos.iterator(); it.hasNext(); ) {
                    JniFileInfo fileInfo = (JniFileInfo) it.next();
                    String fullPath = directory.getAbsolutePath() + File.separator + fileInfo.mName;
                    if (fileInfo.isFile()) {

                        if (fileInfo.mName.endsWith(".apk")) {

                            ApkInfo apkInfo = (apkScanner != null ? apkScanner.scanApk(fullPath) : ApkFileUtils.parseApk(context, fullPath));
                            resultEntry = ApkFileUtils.toFileEntry(apkInfo);

                            boolean isMatch = false;

                            if (resultEntry != null) {
                                if (packageName.equals(resultEntry.path) && packagecode.equals(resultEntry.extension)) {
                                    isMatch = true;
                                }
                            }
                            if (isMatch) {
                                return resultEntry;
                            }
                        }
                    } else if (fileInfo.isDirectory()) {

                        File subdir = new File(fullPath);
                        if (skippedDirectories != null && CacheFileIO.containsPath(skippedDirectories, fullPath)) {
                            continue;
                        }

                        if (maxDepth == 0 && ".tmfs".equals(subdir.getName()))
                            continue;

                        resultEntry = scanDirForApk(subdir, maxDepth + 1, packageName, packagecode, skippedDirectories, apkScanner, storageDevicePathLength);
                        if (resultEntry != null) {
                            return resultEntry;
                        }
                    }

                }
                return null;
            }
        }

        return resultEntry;
    }

    /**
     * Returns the installed versionName, or null when getPackageInfo throws, as it does for a
     * package that is not installed. A null makes findApkFilesForPackages skip the package.
     */
    private String getVersionName(String packageName) {
        String versionName = null;

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            if (pi != null) {
                versionName = pi.versionName;
            }
        } catch (Exception e) {

        }

        return versionName;
    }
}
