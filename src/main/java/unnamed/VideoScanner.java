/*
 * Finds video files on every storage root and hands them back grouped into categories, and deletes
 * chosen entries later. A scan run by startScan goes through ScanThread: media-store rows go in
 * first, then each configured rule scans its folder layout. Both add through addIfAbsent, which
 * keeps one entry per path, ignoring case. The merged list is then grouped, sorted by size, given
 * play and icon paths, and reported to scanCallback. The one instance is shared and counted:
 * callers pair getInstance with release, and set callbacks before startScan. The rules and
 * category paths are loaded once, on first need, and scanRules, sortCategories and matchesCategory
 * share them.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.JniFileInfo;
import com.qihoo.cleandroid.sdk.i.videoclear.ICallbackVideoClear;
import com.qihoo.cleandroid.sdk.i.videoclear.ICallbackVideoScan;
import com.qihoo.cleandroid.sdk.i.videoclear.IVideoClear.ISystemDelete;
import com.qihoo.cleandroid.sdk.i.videoclear.VideoCategory;
import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Holds the scan state (results, finished, cancelled) and the lazily loaded rules for one shared
 * instance. nextId is static, so ids stay unique across instances.
 */
public class VideoScanner {
    private static final String TAG = VideoScanner.class.getSimpleName();
    /**
     * Counts getInstance calls not yet matched by release. It is guarded by sLock, and the
     * instance is dropped when it falls back to zero.
     */
    private static int sRefCount;
    /**
     * Set to null when the last holder releases, so the next getInstance builds a fresh scanner
     * with that caller's context and with cancelled and finished both false.
     */
    private static VideoScanner sInstance;
    final Context context;
    /**
     * Read by scanRules and walkFiles between steps. Once cancel sets it, it stays true for this
     * instance, because only dropping the instance in release gives a later caller an uncancelled
     * scanner.
     */
    private boolean cancelled = false;
    private List pendingItems = new ArrayList();
    /**
     * Category list from the last completed ScanThread run. It is cleared and refilled in place
     * rather than replaced, so a list already taken from getResults shows the new content.
     */
    List results = new ArrayList();
    /**
     * Stays false until a ScanThread finishes, even a failed one. From then on startScan only
     * repeats the finish callback. release clears it when the count reaches zero.
     */
    boolean finished = false;
    ICallbackVideoScan scanCallback;
    ICallbackVideoClear clearCallback;
    private Handler handler;
    private ScanThread scanThread;
    /**
     * Guards sRefCount and sInstance together, so that an increment cannot interleave with the
     * release that drops the instance.
     */
    private static Object sLock = new Object();
    private static final Object sIdLock = new Object();
    /**
     * Optional fallback deleter. deleteFile uses it only after File.delete fails or throws.
     */
    private ISystemDelete systemDelete;
    /**
     * Starts at -1 and nextId decrements it before returning. The first id handed out is -2, then
     * -3 and so on, so ids made by the file scans are always negative.
     */
    private static int sIdCounter = -1;

    public VideoScanner(Context context) {
        this.context = context;
    }

    /**
     * Every call raises the count, including the one that creates the instance, so each call needs
     * one matching release. The context is used only when a new instance is built.
     */
    public static VideoScanner getInstance(Context context, String threadId) {
        synchronized (sLock) {
            sRefCount++;
            if (sInstance == null) {
                sInstance = new VideoScanner(context);
            }
            return sInstance;
        }
    }

    public void setScanCallback(ICallbackVideoScan callback) {
        scanCallback = callback;
    }

    public void setClearCallback(ICallbackVideoClear callback) {
        clearCallback = callback;
    }

    public List getResults() {
        return results;
    }

    /**
     * At a count of zero, any running scan is asked to stop, finished is cleared and the singleton
     * is dropped. This instance keeps its cancelled flag and its results for anyone still holding
     * it.
     */
    public void release(String threadId) {
        synchronized (sLock) {
            sRefCount--;
            if (sRefCount == 0) {
                cancel();
                finished = false;
                sInstance = null;
            }
        }
    }

    /**
     * Cooperative only: the scan loops check the flag before each rule, root and directory. A
     * media-store query or a folder handler already under way finishes its current step first.
     */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * 视频扫描线程。异步扫描手机文件系统将所有视频文件返回
     */
    private class ScanThread extends Thread {

        public ScanThread() {}

        /**
         * Order matters. Media-store entries go in first, so rule scans that find the same path
         * only update its source through addIfAbsent. Grouping, sorting, play paths and stats then
         * run on the merged list. With no storage root, results stay as they were and the callback
         * still fires.
         */
        public void run() {
            // No catch here, so an exception from any step skips notifyScanFinished and leaves
            // results as they were.
            try {
                // Each root string later acts as a plain prefix in isUnderAnyPath and
                // getRelativePath. A root that is missing or empty skips the whole scan.
                List rootPaths = FileUtils3.getStoragePaths(context);
                if (rootPaths != null && rootPaths.size() != 0) {
                    List videoList = new ArrayList();
                    fillFromMediaStore(context, videoList, rootPaths);
                    scanRules(rootPaths, videoList);
                    // The merged flat list is grouped by VideoSourceCache. Category order is set
                    // afterwards by sortCategories.
                    List categories = VideoSourceCache.groupVideos(videoList, 0, context);
                    categories = sortCategories(categories);
                    fillPlayPaths(categories);
                    VideoSourceCache.computeCategoryStats(categories);
                    // Clearing and refilling the field keeps the list object that getResults
                    // returned. Readers on other threads can see it half-filled, because nothing
                    // here locks it.
                    results.clear();
                    results.addAll(categories);
                }
                notifyScanFinished();
            } finally {
                // Set in finally, so isRunning turns false even when the scan throws, although no
                // callback is sent then.
                finished = true;
            }
        }
    }

    /**
     * 查询媒体库
     */
    private static List queryMediaVideos(Context context, List rulePaths) {
        // Every Exception and Error in the loop is swallowed, and the rows collected so far are
        // returned. A null cursor makes moveToNext throw, and that ends in an empty list.
        Cursor cursor = null;
        ContentResolver cr = context.getContentResolver();
        List videoList = new ArrayList();
        // date_added and date_modified are selected but never read. dateAdded comes from the
        // file's own modification time instead.
        String[] columns = {
                "_id", "title", "_data",
                "duration", "_size", "date_added", "date_modified" };
        try {
            cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
            while (cursor.moveToNext()) {
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.id = cursor.getInt(0);
                videoInfo.title = cursor.getString(1);
                if (videoInfo.title != null) {
                    videoInfo.title = videoInfo.title.trim();
                }
                videoInfo.path = cursor.getString(2);
                // Rows without a path are dropped before the File check, so later code can rely on
                // path being non-null for every media-store entry.
                if (videoInfo.path == null) {
                    continue;
                }
                videoInfo.duration = cursor.getLong(3);
                videoInfo.size = cursor.getLong(4);
                File videoFile = new File(videoInfo.path);
                // A row is kept only if the file still exists, the stored size is above zero and
                // the path starts with one of the storage roots.
                if (videoFile.exists() && videoInfo.size > 0 && isUnderAnyPath(videoInfo.path, rulePaths)) {
                    // File.lastModified gives milliseconds; dividing by 1000 stores seconds, the
                    // unit every scanner here uses for dateAdded.
                    videoInfo.dateAdded = videoFile.lastModified() / 1000l;
                    if (TextUtils.isEmpty(videoInfo.title)) {
                        videoInfo.title = videoFile.getName();
                    }
                    videoList.add(videoInfo);
                }
            }
        } catch (Exception e) {} catch (Error e) {} finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return videoList;
    }

    /**
     * Plain string prefix test with no separator check. With a root of "/sdcard", a file at
     * "/sdcard2/a.mp4" counts as inside it. Empty input or no roots gives false.
     */
    private static boolean isUnderAnyPath(String filePath, List dirPaths) {
        if (TextUtils.isEmpty(filePath) || dirPaths == null || dirPaths.size() == 0) {
            return false;
        }
        Iterator iterator = dirPaths.iterator();
        while (iterator.hasNext()) {
            String dirPath = (String) iterator.next();
            if (filePath.startsWith(dirPath)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the text before the last separator. For "/a/b.mp4" the last separator is at 2, so
     * the result is "/a". For "/b.mp4" the only separator is at 0, so the root "/" is kept. A path
     * with no separator, or ending in one such as "/a/", gives null.
     */
    public static String getParentDir(String filePath) {
        int last;
        final int length = filePath.length();
        int last2 = 0;
        // The drive-letter case applies only where the separator is a backslash. With '/' as the
        // separator last2 stays 0 and only the general branch runs.
        if (length > 2 && '\\' == File.separatorChar && filePath.charAt(1) == ':') {
            last2 = 2;
        }
        last = filePath.lastIndexOf(File.separatorChar);
        if (last == -1 && last2 > 0) {
            last = 2;
        }
        if (last != -1) {
            if (length != last) {
                if (filePath.charAt(length - 1) != File.separatorChar) {
                    // dirPath = "/"
                    if (filePath.indexOf(File.separatorChar) == last
                            && filePath.charAt(last2) == File.separatorChar) {
                        return filePath.substring(0, last + 1);
                    }
                    return filePath.substring(0, last);
                }
            }
        }
        return null;
    }

    /**
     * The first root that prefixes fullPath decides, and no later root is tried. Root "/sdcard"
     * and file "/sdcard/Movies/a/x.mp4" give parent "/sdcard/Movies/a" and result "Movies/a". A
     * file directly in the root gives null. rulePaths must not be null.
     */
    public static String getRelativePath(final String fullPath, List rulePaths) {
        String relativePath = null;
        Iterator iterator = rulePaths.iterator();
        while (iterator.hasNext()) {
            final String rulePath = (String) iterator.next();
            if (fullPath.startsWith(rulePath)) {
                String parentDir = getParentDir(fullPath);
                if (parentDir != null && parentDir.length() > rulePath.length()) {
                    // The +1 skips the separator after the root, so the result carries no leading
                    // slash. That lets it be compared with rule keywords and category paths by
                    // startsWith.
                    relativePath = parentDir.substring(rulePath.length() + 1);
                }
                return relativePath;
            }
        }
        return null;
    }

    // 查询媒体库
    public void fillFromMediaStore(Context context, List videoList, List rulePaths) {
        // The local list shadows the results field. Only videoList is changed here.
        List results = queryMediaVideos(context, rulePaths);
        Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            VideoInfo videoInfo = (VideoInfo) iterator.next();

            String relativePath = getRelativePath(videoInfo.path, rulePaths);
            if (TextUtils.isEmpty(relativePath)) {
                videoInfo.hitPath = "";
            } else {
                videoInfo.hitPath = relativePath.toLowerCase();
            }
            videoList.add(videoInfo);
        }
        // fillSources gets the whole videoList, including anything the caller put there before. It
        // is skipped when the list is empty.
        if (videoList.size() > 0) {
            VideoSourceCache helper = new VideoSourceCache(context);
            helper.fillSources(videoList);
        }
    }

    /**
     * Also true before any scan has started, since finished begins false.
     */
    public boolean isRunning() {
        return !finished;
    }

    /**
     * Appends media-store videos to the given list. Despite its name, the first parameter gets
     * flat VideoInfo entries, not categories.
     */
    public void scanMediaStore(List categories, List rulePaths) {
        fillFromMediaStore(context, categories, rulePaths);
    }

    private class ScanFinishedNotifier implements Runnable {
        public void run() {
            // Set again on the handler's thread right before the callback, so code in the callback
            // that calls isRunning already sees false.
            finished = true;
            scanCallback.onFinished(1);
        }
    }

    /**
     * Does nothing without a scan callback. Otherwise it posts to handler when its looper thread
     * is alive, and calls directly on the current thread (the scan thread, or whoever called
     * startScan) when the handler is missing or its thread has ended.
     */
    final void notifyScanFinished() {
        if (scanCallback != null) {
            if (handler != null && handler.getLooper().getThread().isAlive()) {
                handler.post(new ScanFinishedNotifier());
            } else {
                scanCallback.onFinished(1);
            }
        }
    }

    /**
     * Synchronized so that two callers cannot both see no live thread and start two scans. After a
     * finished scan, only the callback is repeated and no new scan starts; a fresh scan needs a
     * fresh instance from release and getInstance.
     */
    public synchronized void startScan() {
        if (finished) {
            notifyScanFinished();
        } else if (scanThread == null || !scanThread.isAlive()) {
            scanThread = new ScanThread();
            scanThread.start();
        }
    }

    /**
     * Orders categories by totalSize, largest first: with sizes 10 and 20, compare(10, 20) returns
     * 1, so 20 sorts ahead.
     */
    private class CategorySizeDescComparator implements Comparator {
        public boolean equals(final Object obj) {
            return false;
        }

        public int compare(final VideoCategory category1, final VideoCategory category2) {
            return category2.totalSize > category1.totalSize ? 1 : (category2.totalSize < category1.totalSize ? -1 : 0);
        }

        public int compare(Object obj1, Object obj2) {
            return compare((VideoCategory) obj1, (VideoCategory) obj2);
        }
    }

    /**
     * Same descending-size order, used for the categories not matched by categoryPaths.
     */
    private class CategorySizeDescAltComparator implements Comparator {
        public boolean equals(final Object obj) {
            return false;
        }

        public int compare(final VideoCategory category1, final VideoCategory category2) {
            return category2.totalSize > category1.totalSize ? 1 : (category2.totalSize < category1.totalSize ? -1 : 0);
        }

        public int compare(Object obj1, Object obj2) {
            return compare((VideoCategory) obj1, (VideoCategory) obj2);
        }
    }

    /**
     * Moves each category whose first video's hitPath starts with a categoryPaths entry to the
     * front, sorts both groups by size (largest first) and returns front plus rest as a new list.
     * The input list is left holding only the unmatched ones. Null, empty, or no loaded paths
     * returns the input unchanged and unsorted.
     */
    private List sortCategories(List categories) {
        if (categories == null || categories.size() == 0) {
            return categories;
        }
        if (categoryPaths == null) {
            // 加载扫描规则
            loadRules();
        }
        if (categoryPaths == null) {
            return categories;
        }
        List userList = new ArrayList();
        for (Iterator categoryIterator = categories.iterator(); categoryIterator.hasNext();) {
            VideoCategory category = (VideoCategory) categoryIterator.next();
            if (category.videoList.size() > 0) {
                // Only the first video decides for the whole category. Media-store entries
                // directly in a root, which have an empty hitPath, never move to the front.
                String hitPath = category.videoList.get(0).hitPath;
                if (!TextUtils.isEmpty(hitPath)) {
                    for (Iterator iterator2 = categoryPaths.iterator(); iterator2.hasNext();) {
                        String path = (String) iterator2.next();
                        if (hitPath.startsWith(path)) {
                            userList.add(category);
                            // Removing through the iterator is what allows the category to leave
                            // the list during the loop. The break stops one category from being
                            // added twice when several paths match.
                            categoryIterator.remove();
                            break;
                        }
                    }
                }
            }
        }

        if (userList.size() > 0) {
            Collections.sort(userList, new CategorySizeDescComparator());
        }
        if (categories.size() > 0) {
            Collections.sort(categories, new CategorySizeDescAltComparator());
            userList.addAll(categories);
        }
        return userList;
    }

    /**
     * Lazily filled by loadRules. Both scanRules and matchesCategory read it, and a null or empty
     * list makes both do nothing.
     */
    List rules = null;
    /**
     * Prefixes from the config that pull categories to the front in sortCategories. Loaded
     * alongside rules, and it may stay null.
     */
    private List categoryPaths = null;

    /**
     * Loads recorded video paths, each mapped to a source name, from RecordStore2 and adds those
     * not already covered by a rule to the given flat list.
     */
    public void scanCategories(List categories, List rulePaths) {
        HashMap hashMap = RecordStore2.loadRecordedPaths(categories, context, rulePaths);
        addMissingFiles(hashMap, categories, rulePaths);
    }

    /**
     * 将记录中存在、未命中扫描规则的文件包装成 VideoInfo 放入列表中
     */
    private void addMissingFiles(HashMap hashMap, List categories, List rulePaths) {
        // Each key is a file path and each value its source name. Files that no longer exist are
        // skipped, and so are files whose folder below the root starts with a rule keyword, since
        // the rule scans report those.
        if (hashMap != null) {
            for (Map.Entry item : (Set<Map.Entry>) hashMap.entrySet()) {
                String videoPath = (String) item.getKey();
                String source = (String) item.getValue();
                File videoFiel = new File(videoPath);
                // getRelativePath returns null for a file directly in a root, and matchesCategory
                // treats null as no match, so such files are added.
                if (videoFiel.exists() && !matchesCategory(getRelativePath(videoPath, rulePaths))) {
                    System.currentTimeMillis();
                    VideoInfo newInfo = new VideoInfo();
                    String title = VideoSourceCache.getVideoTitle(videoPath);
                    if (TextUtils.isEmpty(title)) {
                        title = videoFiel.getName();
                    }
                    newInfo.title = title;
                    newInfo.id = VideoScanner.nextId();
                    newInfo.appID = 0;
                    newInfo.path = videoPath;
                    newInfo.duration = VideoSourceCache.getVideoDuration(newInfo.path);
                    newInfo.size = videoFiel.length();
                    newInfo.dateAdded = videoFiel.lastModified() / 1000; // 秒
                    newInfo.source = source;
                    newInfo.isDelFile = true;
                    // updateSource is false, so a path already in the list keeps its own source
                    // rather than the recorded one.
                    if (addIfAbsent(categories, newInfo, false)) {}
                }
            }
        }
    }


    /**
     * 文件路径的设置(采用了优化文件path, playPath, iconPath的策略，如果其中一个设置了，则另外两个都能赋值上，以便播放使用)
     */
    private void fillPlayPaths(List list) {
        // Fills whichever of playPath and iconPath is missing, for entries that have a path. Only
        // playPath empty: it becomes path. Only iconPath empty: it copies playPath. Both empty:
        // both become path. Entries with both set or with no path are left alone.
        if (list == null || list.size() == 0) {
            return;
        }
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Iterator iterator2 = ((VideoCategory) iterator.next()).videoList.iterator();
            while (iterator2.hasNext()) {
                VideoInfo videoInfo = (VideoInfo) iterator2.next();
                if (!TextUtils.isEmpty(videoInfo.path) && TextUtils.isEmpty(videoInfo.playPath)
                        && TextUtils.isEmpty(videoInfo.iconPath)) {
                    videoInfo.playPath = videoInfo.path;
                    videoInfo.iconPath = videoInfo.path;
                } else if (!TextUtils.isEmpty(videoInfo.path) && !TextUtils.isEmpty(videoInfo.playPath)
                        && TextUtils.isEmpty(videoInfo.iconPath)) {
                    videoInfo.iconPath = videoInfo.playPath;
                } else if (!TextUtils.isEmpty(videoInfo.path) && TextUtils.isEmpty(videoInfo.playPath)
                        && !TextUtils.isEmpty(videoInfo.iconPath)) {
                    videoInfo.playPath = videoInfo.path;
                }

            }
        }
    }


    /**
     * 加载扫描规则
     */
    private void loadRules() {
        // Reads the config once per call and sets both fields from it. Either can come back null,
        // so every caller checks again after calling.
        VideoConfigLoader loader = new VideoConfigLoader(context);
        loader.loadConfig();
        rules = loader.getVideoRules();
        categoryPaths = loader.getExcludePaths();
    }

    /**
     * 按扫描规则在各存储路径下扫描视频，通过 addIfAbsent 去重后放入列表
     */
    public void scanRules(List rulePaths, List videoList) {
        // Builds one folder per rule and root and dispatches on rule.type. Root "/sdcard" and
        // keyword "a/b" give "/sdcard/a/b", with "/"+alias added when alias is set. Types not
        // listed, and type 4 with other appIds, add nothing.
        if (rulePaths == null) {
            return;
        }
        if (rulePaths.size() == 0) {
            return;
        }
        if (rules == null) {
            loadRules();
        }
        if (rules == null || rules.size() == 0) {
            return;
        }
        for (Iterator iterator2 = rules.iterator(); iterator2.hasNext();) {
            // Cancellation is checked before each rule and each root. The handler running at that
            // moment is not interrupted, though walkFiles also checks between directories.
            if (isCancelled()) {
                return;
            }
            VideoRule rule = (VideoRule) iterator2.next();

            for (Iterator iterator3 = rulePaths.iterator(); iterator3.hasNext();) {
                if (isCancelled()) {
                    return;
                }
                String rootPath = (String) iterator3.next();
                String rulePath = rootPath + File.separator + rule.keyword;
                if (!TextUtils.isEmpty(rule.alias)) {
                    rulePath = rulePath + File.separator + rule.alias;
                }
                switch (rule.type) {
                case 1:
                case 2:
                    // Both branches walk the whole tree through scanRecursively, so the recursive
                    // flag has no effect here.
                    if (rule.recursive) {
                        scanRecursively(rulePath, rule, videoList);
                        break;
                    } else {
                        scanRecursively(rulePath, rule, videoList);
                        break;
                    }
                case 4:
                    if (rule.appId == 6 || rule.appId == 8) {
                        scanBdvFolders(rule.type, rulePath, rule, videoList);
                    } else if (rule.appId == 7) {
                        scanFlvFiles(rule.type, rulePath, rule, videoList);
                    }
                    break;
                case 9:
                    scanQiyiFolders(rule.type, rulePath, rule, videoList);
                    break;
                case 5:
                case 6:
                    scanInfoFolders(rule.type, rulePath, rule, videoList);
                    break;
                case 7:
                case 8:
                    scanDirectFiles(rule.type, rulePath, rule, videoList);
                    break;
                case 12:
                    scanDatFolders(rulePath, rule, videoList);
                    break;
                case 13:
                    scanLuaFolders(rulePath, rule, videoList);
                    break;
                case 10:
                    scanUnderscoreFolders(rule.type, rulePath, rule, videoList);
                    break;
                case 11:
                    scanHlsFolders(rulePath, rule, videoList);
                    break;
                case 14:
                    // Expands the single '*' in the folder into every matching subdirectory and
                    // walks each one like types 1 and 2.
                    List dirs = expandWildcardDirs(rulePath);
                    Iterator dirIterator = dirs.iterator();
                    while (dirIterator.hasNext()) {
                        scanRecursively((String) dirIterator.next(), rule, videoList);
                    }
                    break;
                }
            }
        }
    }

    private List expandWildcardDirs(String path) {
        List list = new ArrayList();
        String[] split = path.split("\\*");
        if (split.length == 2) {
            List fileInfos = FileInfoCache.readFileInfos(split[0], 10000);
            if (fileInfos != null && fileInfos.size() > 0) {
                Iterator iterator = fileInfos.iterator();
                while (iterator.hasNext()) {
                    JniFileInfo jniFileInfo = (JniFileInfo) iterator.next();
                    if (jniFileInfo.isDirectory() && jniFileInfo.mName.length() >= 32) {
                        list.add(split[0] + jniFileInfo.mName + split[1]);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Each child directory whose name ends in ".hls" becomes one candidate entry. Any exception
     * ends the scan of this folder silently.
     */
    private void scanHlsFolders(String name, VideoRule rule, List videoList) {
        try {
            List fileInfos = FileInfoCache.readFileInfos(name, 10000);
            if (fileInfos != null) {
                if (fileInfos.size() > 0) {
                    Iterator iterator = fileInfos.iterator();
                    while (iterator.hasNext()) {
                        JniFileInfo jniFileInfo = (JniFileInfo) iterator.next();
                        if (jniFileInfo.isDirectory() && jniFileInfo.mName.endsWith(".hls")) {
                            addHlsVideo(jniFileInfo, name, videoList, rule);
                        }
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Sums every non-empty ".ts" file in the subfolders whose names contain ".hls_". The first
     * such file becomes playPath. The entry's path is the ".hls" folder, so deleting it removes
     * all the parts. Nothing is added when the total size is zero.
     */
    private void addHlsVideo(JniFileInfo folderInfo, String path, List videoList, VideoRule rule) {
        String folderPath = path + File.separator + folderInfo.mName;
        List fileInfos = FileInfoCache.readFileInfos(folderPath, 10000);
        if (fileInfos != null) {
            if (fileInfos.size() > 0) {
                String playPath = "";
                long size = 0;

                Iterator iterator = fileInfos.iterator();
                while (iterator.hasNext()) {
                    JniFileInfo jniFileInfo = (JniFileInfo) iterator.next();
                    if (jniFileInfo.isDirectory() && jniFileInfo.mName.contains(".hls_")) {
                        String tsFolderPath = folderPath + File.separator + jniFileInfo.mName;
                        List tsFileInfos = FileInfoCache.readFileInfos(tsFolderPath, 10000);
                        if (tsFileInfos != null) {
                            if (tsFileInfos.size() > 0) {
                                Iterator tsIterator = tsFileInfos.iterator();
                                while (tsIterator.hasNext()) {
                                    JniFileInfo tsFile = (JniFileInfo) tsIterator.next();
                                    if (!tsFile.isDirectory()) {
                                        if (tsFile.mName.endsWith(".ts")) {
                                            if (tsFile.mLength > 0) {
                                                if (TextUtils.isEmpty(playPath)) {
                                                    playPath = tsFolderPath + File.separator + tsFile.mName;
                                                }
                                                size += tsFile.mLength;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (size > 0) {
                    VideoInfo videoSpec = new VideoInfo();
                    videoSpec.source = rule.name;
                    videoSpec.type = rule.type;
                    videoSpec.isDelFile = rule.enabled;
                    videoSpec.path = folderPath;
                    videoSpec.id = VideoScanner.nextId();
                    videoSpec.appID = rule.appId;
                    videoSpec.size = size;
                    videoSpec.title = folderInfo.mName;
                    videoSpec.playPath = playPath;
                    videoSpec.dateAdded = folderInfo.mTime / 1000l; // 秒
                    videoSpec.hitPath = rule.keyword;
                    addIfAbsent(videoList, videoSpec, true);
                }
            }
        }
    }

    /**
     * Walks exactly two levels, name/<a>/<b>, and hands every second-level directory to
     * addLuaVideo.
     */
    private void scanLuaFolders(String name, VideoRule rule, List videoList) {
        try {
            List fileInfos = FileInfoCache.readFileInfos(name, 10000);
            if (fileInfos != null) {
                if (fileInfos.size() > 0) {
                    Iterator iterator = fileInfos.iterator();
                    while (iterator.hasNext()) {
                        JniFileInfo jniFileInfo = (JniFileInfo) iterator.next();
                        if (jniFileInfo.isDirectory()) {
                            String subPath = name + File.separator + jniFileInfo.mName;
                            List fileInfos2 = FileInfoCache.readFileInfos(subPath, 10000);
                            if (fileInfos2 != null) {
                                if (fileInfos2.size() > 0) {
                                    Iterator iterator2 = fileInfos2.iterator();
                                    while (iterator2.hasNext()) {
                                        JniFileInfo child = (JniFileInfo) iterator2.next();
                                        if (child.isDirectory()) {
                                            addLuaVideo(child, subPath, videoList, rule);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Looks for a child directory starting with "lua" that holds "0.blv", or failing that
     * "0.blv.bdl". The first hit stops the search, and its size and time alone become the entry's.
     * The title comes from the record loaded from entry.json, else the folder name.
     */
    private void addLuaVideo(JniFileInfo folderInfo, String path, List videoList, VideoRule rule) {
        String folderPath = path + File.separator + folderInfo.mName;
        String metaPath = folderPath + File.separator + "entry.json";
        boolean playable = false;
        String resultFilePath = "";
        long resultFileLength = 0;
        long lastModified = 0;
        List fileInfos = FileInfoCache.readFileInfos(folderPath, 10000);
        if (fileInfos != null) {
            if (fileInfos.size() > 0) {
                loop:
                for (Iterator iterator = fileInfos.iterator(); iterator.hasNext();) {
                    JniFileInfo fileInfo = (JniFileInfo) iterator.next();
                    if (fileInfo.isDirectory() && fileInfo.mName.startsWith("lua")) {
                        String filePath1 = folderPath + File.separator + fileInfo.mName + File.separator + "0.blv";
                        String filePath2 = folderPath + File.separator + fileInfo.mName + File.separator + "0.blv.bdl";
                        File resultFile = new File(filePath1);
                        if (resultFile.exists()) {
                            playable = true;
                        } else {
                            resultFile = new File(filePath2);
                            if (resultFile.exists()) {
                                playable = true;
                            }
                        }

                        if (playable) {
                            resultFilePath = resultFile.getAbsolutePath();
                            resultFileLength = resultFile.length();
                            lastModified = resultFile.lastModified() / 1000l;
                            // The labelled break leaves the outer loop as soon as one playable
                            // file is found. Without it, later "lua" folders would be checked and
                            // could overwrite the path and size.
                            break loop;
                        }
                    }
                }
            }
        }

        if (playable) {
            VideoInfoRecord record = VideoSourceCache.loadVideoMeta(context, metaPath);

            VideoInfo videoSpec = new VideoInfo();
            videoSpec.source = rule.name;
            videoSpec.type = rule.type;
            videoSpec.isDelFile = rule.enabled;
            videoSpec.path = folderPath;
            videoSpec.id = nextId();
            videoSpec.appID = rule.appId;
            videoSpec.size = resultFileLength;
            if (record == null || TextUtils.isEmpty(record.path)) {
                videoSpec.title = folderInfo.mName;
            } else {
                videoSpec.title = record.path;
            }
            videoSpec.playPath = resultFilePath;
            videoSpec.dateAdded = lastModified;
            videoSpec.hitPath = rule.keyword;
            addIfAbsent(videoList, videoSpec, true);
        }
    }

    /**
     * Only child directories with names exactly 40 characters long are considered. All their
     * non-empty ".dat" files are summed into one entry, with the first one used for both playPath
     * and iconPath.
     */
    private void scanDatFolders(String name, VideoRule rule, List videoList) {
        try {
            List fileInfos = FileInfoCache.readFileInfos(name, 10000);
            if (fileInfos != null) {
                if (fileInfos.size() > 0) {
                    Iterator iterator = fileInfos.iterator();
                    while (iterator.hasNext()) {
                        JniFileInfo jniFileInfo = (JniFileInfo) iterator.next();
                        if (jniFileInfo.isDirectory()) {
                            if (jniFileInfo.mName.length() == 40) {
                                String folderPath = name + File.separator + jniFileInfo.mName;
                                List fileInfos2 = FileInfoCache.readFileInfos(folderPath, 10000);
                                long usedSize = 0;
                                String playPath = "";

                                if (fileInfos2 != null) {
                                    if (fileInfos2.size() > 0) {
                                        Iterator iterator2 = fileInfos2.iterator();
                                        while (iterator2.hasNext()) {
                                            JniFileInfo child = (JniFileInfo) iterator2.next();
                                            if (!child.isDirectory()) {
                                                if (child.mName.endsWith(".dat")) {
                                                    if (child.mLength > 0) {
                                                        if (TextUtils.isEmpty(playPath)) {
                                                            playPath = folderPath + File.separator + child.mName;
                                                        }
                                                        usedSize += child.mLength;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                if (usedSize > 0) {
                                    VideoInfo videoSpec = new VideoInfo();
                                    videoSpec.source = rule.name;
                                    videoSpec.type = rule.type;
                                    videoSpec.isDelFile = rule.enabled;
                                    videoSpec.path = folderPath;
                                    videoSpec.id = nextId();
                                    videoSpec.appID = rule.appId;
                                    videoSpec.size = usedSize;
                                    videoSpec.title = jniFileInfo.mName;
                                    videoSpec.playPath = playPath;
                                    videoSpec.iconPath = playPath;
                                    videoSpec.dateAdded = jniFileInfo.mTime / 1000l; // 秒
                                    videoSpec.hitPath = rule.keyword;
                                    addIfAbsent(videoList, videoSpec, true);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Only child directories whose names contain "___" are passed on, which addUnderscoreVideo
     * relies on when it cuts the title.
     */
    private void scanUnderscoreFolders(int type, String name, VideoRule rule, List videoList) {
        try {
            List fileInfos = FileInfoCache.readFileInfos(name, 10000);
            if (fileInfos != null) {
                if (fileInfos.size() > 0) {
                    Iterator iterator = fileInfos.iterator();
                    while (iterator.hasNext()) {
                        JniFileInfo jniFileInfo = (JniFileInfo) iterator.next();
                        if (jniFileInfo.isDirectory()) {
                            if (jniFileInfo.mName.contains("___")) {
                                addUnderscoreVideo(jniFileInfo, name, videoList, rule);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Every listed child counts towards size, whatever its type. The first child gives playPath
     * and dateAdded. The title is the text before the first "___", so "Clip___123" gives "Clip".
     */
    private void addUnderscoreVideo(JniFileInfo folderInfo, String path, List videoList, VideoRule rule) {
        String folderPath = path + File.separator + folderInfo.mName;
        List fileInfos = FileInfoCache.readFileInfos(folderPath, 10000);
        if (fileInfos != null) {
            if (fileInfos.size() > 0) {
                VideoInfo videoSpec = new VideoInfo();
                videoSpec.source = rule.name;
                videoSpec.type = rule.type;
                videoSpec.isDelFile = rule.enabled;
                videoSpec.path = folderPath;
                videoSpec.id = nextId();
                videoSpec.appID = rule.appId;
                videoSpec.hitPath = rule.keyword;

                Iterator iterator = fileInfos.iterator();
                while (iterator.hasNext()) {
                    JniFileInfo jniFileInfo = (JniFileInfo) iterator.next();
                    videoSpec.size += jniFileInfo.mLength;
                    if (TextUtils.isEmpty(videoSpec.playPath)) {
                        videoSpec.playPath = folderPath + File.separator + jniFileInfo.mName;
                        videoSpec.dateAdded = jniFileInfo.mTime / 1000l; // 秒
                    }
                }
                if (TextUtils.isEmpty(videoSpec.title)) {
                    videoSpec.title = folderInfo.mName.substring(0, folderInfo.mName.indexOf("___"));
                }
                if (!TextUtils.isEmpty(videoSpec.playPath)) {
                    addIfAbsent(videoList, videoSpec, true);
                }
            }
        }
    }

    /**
     * Subdirectories always become folder entries. Plain files become entries only for type 8,
     * each file on its own, and those are marked deletable whatever rule.enabled says.
     */
    private void scanDirectFiles(int type, String path, VideoRule rule, List videoList) {
        // 解析出path下所有的视频
        try {
            List fileInfos = FileInfoCache.readFileInfos(path, 10000);
            if (fileInfos != null) {
                if (fileInfos.size() > 0) {
                    Iterator iterator = fileInfos.iterator();
                    while (iterator.hasNext()) {
                        JniFileInfo jniFileInfo = (JniFileInfo) iterator.next();
                        if (jniFileInfo.isDirectory()) {
                            addDirectoryVideo(jniFileInfo, path, videoList, rule);
                        } else {
                            // Loose files become entries only under type 8, one per file, with
                            // duration read from the file and the extension stripped from the
                            // title. Zero-length files are not added.
                            if (rule.type == 8) {
                                VideoInfo videoSpec = new VideoInfo();
                                videoSpec.id = nextId();
                                videoSpec.appID = rule.appId;
                                videoSpec.source = rule.name;
                                videoSpec.type = rule.type;
                                videoSpec.isDelFile = true;
                                videoSpec.dateAdded = jniFileInfo.mTime / 1000l;
                                videoSpec.path = path + File.separator + jniFileInfo.mName;
                                if (videoSpec.playPath == null) {
                                    videoSpec.playPath = videoSpec.path;
                                }
                                videoSpec.size = jniFileInfo.mLength;
                                videoSpec.duration = VideoSourceCache.getVideoDuration(videoSpec.path);
                                videoSpec.title = VideoSourceCache.stripExtension(jniFileInfo.mName);
                                videoSpec.hitPath = rule.keyword;
                                if (videoSpec.size > 0 && !TextUtils.isEmpty(videoSpec.playPath)) {
                                    addIfAbsent(videoList, videoSpec, true);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Builds one entry for a folder. Type 7 sums children whose names start with the folder name
     * and end in neither "link" nor "m3u8", adding up their durations and taking the first title
     * found. Type 8 sums every child. For any other type the size stays zero and nothing is added.
     */
    private void addDirectoryVideo(JniFileInfo info, String parentPath, List videoList, VideoRule rule) {
        VideoInfo videoSpec = new VideoInfo();
        videoSpec.id = nextId();
        videoSpec.appID = rule.appId;
        videoSpec.source = rule.name;
        videoSpec.type = rule.type;
        videoSpec.isDelFile = rule.enabled;
        videoSpec.dateAdded = info.mTime / 1000l; // 秒
        String folderPath = parentPath + File.separator + info.mName;
        videoSpec.path = folderPath;
        List children = FileInfoCache.readFileInfos(folderPath, 10000);
        if (children != null) {
            if (children.size() > 0) {
                long usedSize = 0;
                long duration = 0l;
                String title = "";

                if (rule.type == 7) {
                    Iterator iterator = children.iterator();
                    while (iterator.hasNext()) {
                        JniFileInfo child = (JniFileInfo) iterator.next();
                        String name = child.mName;
                        // For a folder "abc", "abc_1.mp4" counts towards the size but "abc.m3u8"
                        // and "other.mp4" do not.
                        if (name.startsWith(info.mName) && !name.endsWith("link") && !name.endsWith("m3u8")) {
                            usedSize += child.mLength;
                            String videoPath = folderPath + File.separator + child.mName;
                            duration += VideoSourceCache.getVideoDuration(videoPath);
                            if (TextUtils.isEmpty(title)) {
                                title = VideoSourceCache.getVideoTitle(videoPath);
                            }

                            if (TextUtils.isEmpty(videoSpec.playPath)) {
                                videoSpec.playPath = folderPath + File.separator + name;
                            }
                        }
                    }
                } else if (rule.type == 8) {
                    Iterator iterator = children.iterator();
                    while (iterator.hasNext()) {
                        JniFileInfo child = (JniFileInfo) iterator.next();
                        usedSize += child.mLength;
                        if (videoSpec.playPath == null) {
                            videoSpec.playPath = folderPath + File.separator + child.mName;
                        }
                    }
                }

                videoSpec.size = usedSize;
                videoSpec.duration = duration;
                if (TextUtils.isEmpty(title)) {
                    videoSpec.title = VideoSourceCache.stripExtension(info.mName);
                } else {
                    videoSpec.title = title;
                }
            }
        }
        // The entry needs both a positive size and a play path. An empty or unreadable folder
        // leaves size at zero, so it is dropped.
        if (videoSpec.size > 0 && !TextUtils.isEmpty(videoSpec.playPath)) {
            addIfAbsent(videoList, videoSpec, true);
        }
    }

    /**
     * Each child directory needs an "info" record to be considered. The record supplies the title,
     * duration and time, but the size is recounted from the children matching the rule, so
     * record.size is overwritten.
     */
    private void scanInfoFolders(int type, String path, VideoRule rule, List videoList) {
        try {
            List files = FileInfoCache.readFileInfos(path, 10000);
            if (files != null) {
                if (files.size() > 0) {
                    Iterator iterator = files.iterator();
                    while (iterator.hasNext()) {
                        JniFileInfo fileInfo = (JniFileInfo) iterator.next();
                        if (fileInfo.isDirectory()) {
                            String folderPath = path + File.separator + fileInfo.mName;
                            VideoInfoRecord record = VideoSourceCache
                                    .loadVideoMeta(context, folderPath + File.separator + "info");
                            if (record != null) {
                                VideoInfo videoSpec = buildVideoInfo(type, folderPath, record);
                                videoSpec.source = rule.name;
                                videoSpec.isDelFile = rule.enabled;
                                videoSpec.hitPath = rule.keyword;
                                long totalSize = 0;
                                List children = FileInfoCache.readFileInfos(folderPath, 10000);
                                if (children != null) {
                                    if (children.size() > 0) {
                                        Iterator iterator2 = children.iterator();
                                        while (iterator2.hasNext()) {
                                            JniFileInfo child = (JniFileInfo) iterator2.next();
                                            if (matchesRule(child, rule)) {
                                                if (TextUtils.isEmpty(videoSpec.playPath)) {
                                                    // playPath is the first child matching the rule. The
                                                    // icon stays the "1.png" that buildVideoInfo set,
                                                    // and fillPlayPaths leaves it alone because both are
                                                    // now filled.
                                                    videoSpec.playPath = path + File.separator + fileInfo.mName + File.separator
                                                            + child.mName;
                                                }
                                                totalSize += child.mLength;
                                            }
                                        }
                                    }
                                }
                                videoSpec.size = totalSize;
                                if (totalSize > 0 && !TextUtils.isEmpty(videoSpec.playPath)) {
                                    addIfAbsent(videoList, videoSpec, true);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Passes only regular files on. addFlvVideo then keeps names ending in "flv.td".
     */
    private void scanFlvFiles(int type, String path, VideoRule rule, List videoList) {
        try {
            List files = FileInfoCache.readFileInfos(path, 10000);
            if (files != null) {
                if (files.size() > 0) {
                    Iterator iterator = files.iterator();
                    while (iterator.hasNext()) {
                        JniFileInfo fileInfo = (JniFileInfo) iterator.next();
                        if (fileInfo.isFile()) {
                            addFlvVideo(fileInfo, path, videoList, rule);
                        }
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * The entry is added without a size check, so even a zero-length file is listed. The title
     * comes from a sibling "<name>.cfg" file when there is one, else the file name.
     */
    private void addFlvVideo(JniFileInfo fileInfo, String path, List videoList, VideoRule rule) {
        String fileName = fileInfo.mName;
        if (fileName != null && fileName.endsWith("flv.td")) {
            VideoInfo videoSpec = new VideoInfo();
            videoSpec.id = nextId();
            videoSpec.appID = rule.appId;
            videoSpec.source = rule.name;
            videoSpec.type = rule.type;
            videoSpec.isDelFile = rule.enabled;
            videoSpec.dateAdded = fileInfo.mTime / 1000l; // 秒
            videoSpec.size = fileInfo.mLength;
            videoSpec.hitPath = rule.keyword;
            // 从 .cfg 文件中读取视频名称
            File nameFile = new File(path + File.separator + fileInfo.mName + ".cfg");
            if (nameFile.exists()) {
                videoSpec.title = readFlvTitle(nameFile);
            }
            if (TextUtils.isEmpty(videoSpec.title)) {
                videoSpec.title = fileInfo.mName;
            }
            videoSpec.path = path + File.separator + fileInfo.mName;
            if (videoSpec.playPath == null) {
                videoSpec.playPath = path + File.separator + fileInfo.mName;
            }
            addIfAbsent(videoList, videoSpec, true);
        }
    }

    /**
     * 从 .cfg 文件里读取视频名称
     */
    private String readFlvTitle(File txtFile) {
        String title = "";
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader(txtFile), 1024);
            while (true) {
                String line = reader.readLine();
                if (TextUtils.isEmpty(line)) {
                    break;
                }
                if (line.contains(".flv")) {
                    String[] nameArray = line.split(".flv");
                    if (nameArray[0].contains("_")) {
                        String[] split1 = nameArray[0].split("_");
                        title = split1[split1.length - 1];
                    } else if (nameArray[0].contains(",")) {
                        String[] split2 = nameArray[0].split(",");
                        title = split2[split2.length - 1];
                    } else {
                        title = nameArray[0];
                    }
                    break;
                }
            }
        } catch (Exception e) {} catch (OutOfMemoryError oom) {} finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {}
                reader = null;
            }
        }
        return title;
    }

    /**
     * Passes every child directory to addBdvVideo. Any exception ends this folder's scan silently.
     */
    private void scanBdvFolders(int type, String path, VideoRule rule, List videoList) {
        // bdv 解析出path下的所有视频
        try {
            List files = FileInfoCache.readFileInfos(path, 10000);
            if (files != null) {
                if (files.size() > 0) {
                    Iterator iterator = files.iterator();
                    while (iterator.hasNext()) {
                        JniFileInfo fileInfo = (JniFileInfo) iterator.next();
                        if (fileInfo.isDirectory()) {
                            addBdvVideo(fileInfo, path, videoList, rule);
                        }
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * The title is the first non-empty '_' piece of the folder name, so "_abc_def" gives "abc".
     * The size is the sum of children whose names end in "bdv", and the first such child is the
     * play file. Nothing is added without one.
     */
    private void addBdvVideo(JniFileInfo fileInfo, String path, List videoList, VideoRule rule) {
        VideoInfo videoSpec = new VideoInfo();
        videoSpec.id = nextId();
        videoSpec.appID = rule.appId;
        videoSpec.source = rule.name;
        videoSpec.type = rule.type;
        videoSpec.isDelFile = rule.enabled;
        Object[] nameParts = null;
        long mTime = fileInfo.mTime / 1000l; // 秒
        videoSpec.dateAdded = mTime;
        videoSpec.hitPath = rule.keyword;
        if (fileInfo.mName != null) {
            nameParts = fileInfo.mName.split("_");
            if (nameParts != null) {
                for (Object o : nameParts) {
                    String part = (String) o;
                    if (part != null && part.length() > 0) {
                        videoSpec.title = part;
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(videoSpec.title)) {
                videoSpec.title = fileInfo.mName;
            }
        }
        String folderPath = path + File.separator + fileInfo.mName;
        videoSpec.path = folderPath;
        List children = FileInfoCache.readFileInfos(folderPath, 10000);
        if (children != null) {
            if (children.size() > 0) {
                long totalSize = 0;
                Iterator iterator = children.iterator();
                while (iterator.hasNext()) {
                    JniFileInfo child = (JniFileInfo) iterator.next();
                    if (child.mName.endsWith("bdv")) {
                        totalSize += child.mLength;
                        if (videoSpec.playPath == null) {
                            videoSpec.playPath = folderPath + File.separator + child.mName;
                        }
                    }
                }
                videoSpec.size = totalSize;
            }
        }

        if (videoSpec.size > 0 && !TextUtils.isEmpty(videoSpec.playPath)) {
            addIfAbsent(videoList, videoSpec, true);
        }
    }

    /**
     * pathRules win whenever present, even if names is also set. Each rule there tests a name
     * prefix or suffix. names are regular expressions that must match the whole name. A null rule,
     * or one with neither list, matches nothing.
     */
    private boolean matchesRule(JniFileInfo fileInfo, VideoRule rule) {
        if (rule != null) {
            if (rule.pathRules != null) {
                Iterator iterator = rule.pathRules.iterator();
                while (iterator.hasNext()) {
                    PathRule pathRule = (PathRule) iterator.next();
                    boolean isMatch;
                    if (pathRule.prefixMatch) {
                        isMatch = fileInfo.mName.startsWith(pathRule.pattern);
                    } else {
                        isMatch = fileInfo.mName.endsWith(pathRule.pattern);
                    }
                    if (isMatch) {
                        return isMatch;
                    }
                }
                return false;
            } else if (rule.names != null) {
                Iterator iterator = rule.names.iterator();
                while (iterator.hasNext()) {
                    if (Pattern.compile((String) iterator.next()).matcher(fileInfo.mName).matches()) {
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * With appId 15, each child directory is opened one level deeper and its subdirectories become
     * entries. Otherwise each child directory is an entry itself.
     */
    private void scanQiyiFolders(int type, String path, VideoRule rule, List videoList) {
        try {
            List files = FileInfoCache.readFileInfos(path, 10000);
            if (files != null) {
                if (files.size() > 0) {
                    Iterator iterator = files.iterator();
                    while (iterator.hasNext()) {
                        JniFileInfo fileInfo = (JniFileInfo) iterator.next();
                        if (fileInfo.isDirectory()) {
                            if (rule.appId == 15) {
                                String folderPath = path + File.separator + fileInfo.mName;
                                List children = FileInfoCache.readFileInfos(folderPath, 10000);
                                if (children != null) {
                                    if (children.size() > 0) {
                                        Iterator iterator2 = children.iterator();
                                        while (iterator2.hasNext()) {
                                            JniFileInfo child = (JniFileInfo) iterator2.next();
                                            if (child.isDirectory()) {
                                                addQiyiVideo(child, folderPath, videoList, rule);
                                            }
                                        }
                                    }
                                }
                            } else {
                                addQiyiVideo(fileInfo, path, videoList, rule);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * 将文件夹封装成 VideoInfo并添加到列表中
     * add 功能 见 addIfAbsent()
     */
    private void addQiyiVideo(JniFileInfo folder, String path, List videoList, VideoRule rule) {
        String folderPath = path + File.separator + folder.mName;
        List files = FileInfoCache.readFileInfos(folderPath, 10000);

        if (files != null) { // 获取文件夹下所有视频的 总大小、名称、是否可以操作、播放地址
            if (files.size() > 0) {
                VideoInfo spec = new VideoInfo();
                spec.source = rule.name;
                spec.type = rule.type;
                spec.isDelFile = rule.enabled;
                spec.path = folderPath;
                spec.id = nextId();
                spec.appID = rule.appId;
                spec.hitPath = rule.keyword;
                Iterator iterator = files.iterator();
                while (iterator.hasNext()) {
                    JniFileInfo file = (JniFileInfo) iterator.next();
                    // A ".section" file is read as Java serialization: one int is skipped and the
                    // next UTF string becomes the title. Later ".section" or ".qiyicfg" files in
                    // the listing can overwrite it.
                    if (file != null && file.mName.endsWith(".section")) {
                        ObjectInputStream objectInputStream = null;
                        FileInputStream fileInputStream = null;
                        try {
                            fileInputStream = new FileInputStream(new File(folderPath + File.separator + file.mName));
                            objectInputStream = new ObjectInputStream(fileInputStream);
                            objectInputStream.readInt();
                            String videoName = objectInputStream.readUTF();
                            if (!TextUtils.isEmpty(videoName)) {
                                spec.title = videoName;
                            }
                        } catch (Exception e) {} finally {
                            // Closing the ObjectInputStream also closes the FileInputStream it
                            // wraps, so the second close is needed only when the wrapper was never
                            // built.
                            if (objectInputStream != null) {
                                try {
                                    objectInputStream.close();
                                } catch (Exception e2) {}
                            } else if (fileInputStream != null) {
                                try {
                                    fileInputStream.close();
                                } catch (Exception e2) {}
                            }
                        }
                    }
                    // 从 .qiyicfg 文件中读取视频名称
                    else if (file != null && file.mName.endsWith(".qiyicfg")) {
                        try {
                            applyMetaFile(folderPath + File.separator + file.mName, spec);
                        } catch (Exception e) {}
                    }

                    // f4v 结尾的,则视频的播放文件
                    else if (file.mName.endsWith(".f4v")) {
                        if (spec.playPath == null) {
                            spec.playPath = folderPath + File.separator + file.mName;
                        }
                        spec.size += file.mLength;
                    }

                    // qsv 结尾的,则视频的播放文件
                    else if (file.mName.endsWith(".qsv")) {
                        if (spec.playPath == null) {
                            spec.playPath = folderPath + File.separator + file.mName;
                        }
                        spec.size += file.mLength;
                    }
                    // The first entry in the listing whose time gives a positive value in seconds
                    // fixes dateAdded, whether or not it is a video part.
                    if (spec.dateAdded <= 0) {
                        spec.dateAdded = file.mTime / 1000l; // 秒
                    }
                }

                // 如果视频名称还是空的
                if (TextUtils.isEmpty(spec.title)) {
                    // 默认名称是文件夹的名称
                    spec.title = folder.mName;
                }

                if (!TextUtils.isEmpty(spec.playPath) && spec.size > 0) {
                    addIfAbsent(videoList, spec, true);
                }
            }
        }
    }

    /**
     * "text=" sets the title after unicode unescaping. "videoDuration=" is parsed and multiplied
     * by 1000, so "videoDuration=95" gives 95000. A non-numeric value throws out of here, and
     * addQiyiVideo catches it, keeping any title already set.
     */
    private void applyMetaFile(String metaPath, VideoInfo videoSpec) {
        List metaLines = CacheFileIO.readLines(metaPath); // 解析info
        if (metaLines != null) {
            Iterator iterator = metaLines.iterator();
            while (iterator.hasNext()) {
                String line = (String) iterator.next();
                if (!TextUtils.isEmpty(line)) {
                    if (line.startsWith("text=")) {
                        String videoName = line.substring("text=".length());
                        if (!TextUtils.isEmpty(videoName)) {
                            videoName = VideoSourceCache.unescapeUnicode(videoName);
                            if (!TextUtils.isEmpty(videoName)) {
                                videoSpec.title = videoName;
                            }
                        }
                    } else if (line.startsWith("videoDuration=")) {
                        String durationText = line.substring("videoDuration=".length());
                        if (!TextUtils.isEmpty(durationText)) {
                            videoSpec.duration = Long.parseLong(durationText) * 1000l;
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the record's fields into a new entry. The duration is multiplied by 1000 and
     * dateAdded divided by 1000. iconPath is fixed to "1.png" inside the folder. source, isDelFile
     * and hitPath are left to the caller.
     */
    private VideoInfo buildVideoInfo(int sourceType, String path, VideoInfoRecord record) {
        VideoInfo dataSpec = new VideoInfo();
        dataSpec.duration = record.duration * 1000l;
        dataSpec.path = path;
        dataSpec.size = record.size;
        dataSpec.title = VideoSourceCache.stripExtension(record.path);
        dataSpec.dateAdded = record.dateAdded / 1000l; // 秒
        dataSpec.iconPath = path + File.separator + "1.png";
        dataSpec.type = sourceType;
        return dataSpec;
    }

    private void scanRecursively(String path, VideoRule rule, List videoList) {
        // 遍历目录下所有的文件将符合规则的filter出来
        walkFiles(path, rule, videoList, null);
    }

    /**
     * Breadth-first walk from path. At most 2000 directories are read, after which it stops
     * quietly with whatever it found, and a cancel is checked before each one. Files match through
     * namePattern if given, else the rule's names, else its pathRules; a rule with none of these
     * matches nothing.
     */
    private void walkFiles(String path, VideoRule rule, List videoList, Pattern namePattern) {
        LinkedList queue = new LinkedList();
        queue.offer(path);
        int iterationCount = 0;
        do {
            if (queue.isEmpty()) {
                return;
            }
            iterationCount++;
            if (iterationCount > 2000) { // 轮询2000个目录后退出
                return;
            }
            if (isCancelled()) {
                return;
            }
            String currentDir = (String) queue.poll();
            List files = FileInfoCache.readFileInfos(currentDir, 10000);
            if (files != null) {
                if (files.size() > 0) {
                    Iterator iterator = files.iterator();
                    while (iterator.hasNext()) {
                        JniFileInfo fileInfo = (JniFileInfo) iterator.next();
                        // Any entry named ".nomedia" is skipped before the directory check, so a
                        // folder with that name is not walked either.
                        if (".nomedia".equals(fileInfo.mName)) {// 跳过校验文件
                            continue;
                        }
                        if (fileInfo.isDirectory()) {
                            // Subfolders go to the back of the queue, so shallower folders are
                            // read before deeper ones. This decides what falls inside the
                            // 2000-folder limit.
                            queue.offer(currentDir + File.separator + fileInfo.mName);
                            continue;
                        }
                        boolean isValidVideo = false;

                        if (namePattern != null) {
                            isValidVideo = namePattern.matcher(fileInfo.mName).matches();
                        } else if (rule.names != null) {
                            Iterator iterator3 = rule.names.iterator();
                            while (iterator3.hasNext()) {
                                String name = (String) iterator3.next();
                                if (Pattern.compile(name).matcher(fileInfo.mName).matches()) {
                                    isValidVideo = true;
                                    break;
                                }
                            }
                        } else if (rule.pathRules != null) {
                            Iterator iterator3 = rule.pathRules.iterator();
                            PathRule pathRule;
                            while (iterator3.hasNext()) {
                                isValidVideo = false;
                                pathRule = (PathRule) iterator3.next();
                                boolean isMatch = false;
                                if (pathRule.prefixMatch) {
                                    isMatch = fileInfo.mName.startsWith(pathRule.pattern);
                                } else {
                                    isMatch = fileInfo.mName.endsWith(pathRule.pattern);
                                }
                                if (isMatch) {
                                    isValidVideo = true;
                                    break;
                                }
                            }
                        }

                        // Each matching file becomes its own entry, with the extension stripped
                        // from the title and the duration read from the file.
                        if (isValidVideo) {
                            VideoInfo videoSpec = new VideoInfo();
                            videoSpec.title = VideoSourceCache.stripExtension(fileInfo.mName);
                            videoSpec.id = nextId();
                            videoSpec.appID = rule.appId;
                            videoSpec.path = currentDir + File.separator + fileInfo.mName;
                            videoSpec.duration = VideoSourceCache.getVideoDuration(videoSpec.path);
                            videoSpec.size = fileInfo.mLength;
                            videoSpec.dateAdded = fileInfo.mTime / 1000l; // 秒
                            videoSpec.source = rule.name;
                            videoSpec.isDelFile = rule.enabled;
                            videoSpec.hitPath = rule.keyword;
                            addIfAbsent(videoList, videoSpec, true);
                        }
                    }
                }
            }
        } while (true);
    }

    /**
     * Linear search comparing paths without regard to case, so adding n entries costs about n²/2
     * comparisons. On a hit, updateSource copies a non-empty source onto the existing entry and
     * nothing is added. A new entry without a title takes its play file's name. Returns true only
     * when added.
     */
    private boolean addIfAbsent(List videoList, VideoInfo videoSpec, boolean updateSource) {
        Iterator iterator = videoList.iterator();
        boolean exists = false;
        while (true) {
            if (iterator.hasNext()) {
                VideoInfo existingSpec = (VideoInfo) iterator.next();
                // Calls equalsIgnoreCase on the existing entry's path, so every entry in the list
                // must have a non-null path. The media-store query drops rows without one, and
                // each scanner sets path before adding.
                if (existingSpec.path.equalsIgnoreCase(videoSpec.path)) {
                    exists = true;
                    if (updateSource && !TextUtils.isEmpty(videoSpec.source)) {
                        existingSpec.source = videoSpec.source;
                    }
                    break;
                }
            } else {
                break;
            }
        }

        if (!exists) {
            if (TextUtils.isEmpty(videoSpec.title) && !TextUtils.isEmpty(videoSpec.playPath)) {
                File videoFile = new File(videoSpec.playPath);
                videoSpec.title = videoFile.getName();
            }
            videoList.add(videoSpec);
            return true;
        }
        return false;
    }

    /**
     * Locked so that ids taken from several threads never repeat. The sequence runs -2, -3, -4 and
     * so on for the life of the process.
     */
    public static int nextId() {
        synchronized (sIdLock) {
            sIdCounter--;
            return sIdCounter;
        }
    }

    /**
     * Deletes each given entry's path through deleteRecursively and counts the successes. The
     * count reaches clearCallback whether the task completes or is cancelled.
     */
    private class DeleteVideosTask extends BoolAsyncTask {
        List spec;
        int count = 0;

        public DeleteVideosTask(List videoList) {
            spec = videoList;
        }

        /**
         * Returns true only if every path was deleted. count holds the successes alone, so 3 paths
         * with one failure give false and 2.
         */
        public Boolean runInBackground(Void... args) {
            boolean allDeleted = true;
            Iterator iterator = spec.iterator();
            while (iterator.hasNext()) {
                VideoInfo spec = (VideoInfo) iterator.next();
                // 删除之前的视频
                if (deleteRecursively(spec.path)) {
                    count++;
                } else {
                    allDeleted = false;
                }
            }
            return Boolean.valueOf(allDeleted);
        }

        public void postExecute(Boolean result) {
            if (clearCallback != null) {
                clearCallback.onFinished(count);
            }
        }

        protected void onCancelled() {
            if (clearCallback != null) {
                clearCallback.onFinished(count);
            }
        }
    }

    /**
     * Despite its name, it starts the delete task for the given entries. The result arrives
     * through clearCallback.
     */
    public void scanInBackground(List videoList) {
        new DeleteVideosTask(videoList).execute(new Void[] {});
    }

    /**
     * A missing path counts as deleted. For a folder, every child is removed first, then the
     * folder itself. The result reflects only the children, not the folder's own delete. An empty
     * or unreadable folder is deleted and reported as true. Any exception gives false.
     */
    public boolean deleteRecursively(String pathStr) {
        try {
            File file = new File(pathStr);
            if (file.exists()) {
                String absPath = file.getAbsolutePath();
                if (file.isDirectory()) {
                    List files = FileInfoCache.readFileInfos(absPath, 10000);
                    if (files != null) {
                        if (files.size() > 0) {
                            Iterator iterator = files.iterator();
                            boolean allDeleted = true;
                            while (iterator.hasNext()) {
                                JniFileInfo fileInfo = (JniFileInfo) iterator.next();
                                if (fileInfo != null || fileInfo.mLength != 0) {
                                    String nextPath = pathStr + File.separator + fileInfo.mName;
                                    if (fileInfo.isFile()) {
                                        // &= keeps walking after a failure, so the other children
                                        // are still removed and one failure is not lost.
                                        allDeleted &= deleteFile(nextPath);
                                    } else {
                                        allDeleted &= deleteRecursively(nextPath);
                                    }
                                }
                            }
                            deleteFile(absPath);
                            return allDeleted;
                        }
                    }

                    deleteFile(absPath);
                    return true;
                }
                return deleteFile(absPath);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * A missing file counts as deleted. When File.delete returns false or throws, the deleter from
     * setSystemDelete gets a second try. Without one the result stays false.
     */
    public boolean deleteFile(String pathStr) {
        File file = new File(pathStr);
        boolean deleted = false;
        try {
            if (file.exists()) {
                deleted = file.delete();
            } else {
                deleted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            deleted = false;
        }

        if (!deleted) {
            deleted = deleteViaSystem(pathStr);
        }

        return deleted;
    }

    private boolean deleteViaSystem(String path) {
        if (systemDelete != null) {
            return systemDelete.deleteFile(path);
        }
        return false;
    }

    public void setSystemDelete(ISystemDelete systemDelete) {
        this.systemDelete = systemDelete;
    }

    /**
     * 扫描所有存储路径下的视频，并按分类返回。
     */
    public List scanVideos() {
        List videoList = new ArrayList(); // 所有的视频列表

        // 扫描存储空间上所有的视频
        scanRules(FileUtils3.getStoragePaths(context), videoList);

        // 将视频按分类整理
        List categoryList = VideoSourceCache.groupVideos(videoList, 0, context);

        // 设置播放路径和图标路径
        fillPlayPaths(categoryList);

        // 统计每个分类的信息
        VideoSourceCache.computeCategoryStats(categoryList);

        return categoryList;
    }

    /**
     * Lower-cases the folder below the root with Locale.US and checks whether it starts with any
     * rule keyword, used as stored. For example, "movies/x" matches keyword "movies". Null or
     * empty input, or no rules, gives false.
     */
    public boolean matchesCategory(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        path = path.toLowerCase(Locale.US);
        if (rules == null) {
            loadRules();
        }
        if (rules == null || rules.size() == 0) {
            return false;
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        for (Iterator ruleIterator = rules.iterator(); ruleIterator.hasNext();) {
            String keyword = ((VideoRule) ruleIterator.next()).keyword;
            if (path.startsWith(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Static, so it clears the RecordStore2 records and the VideoSourceCache state without
     * touching any scanner instance or its results.
     */
    public static void reset(Context context) {
        RecordStore2.clearRecords();
        VideoSourceCache helper = new VideoSourceCache(context);
        helper.reset();
    }
}
