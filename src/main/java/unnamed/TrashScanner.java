/*
 * Finds junk files on storage and measures how much space they take. scan() asks a rule index for
 * candidate FileEntry records and gives each a kind such as 321, 323 or 33. It then drops entries
 * whose category was not requested, that are whitelisted or that fall outside the current mode,
 * and counts the remaining targets into totalCount. runScan() then hands each entry to a thread
 * pool; scanItem walks the entry's children or its own path through scanPath and scanDirectory,
 * adds file counts and byte totals to the entry and reports it through the callback. setScanParams
 * must run before scan(), and scan() before runScan(), because those calls read packageList,
 * scanDataSource and trashResultList.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.JniFileInfo;
import com.qihoo.cleandroid.sdk.utils.OpLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TrashScanner extends AbstractScanTask {
    /**
     * Tag passed to OpLog for the timing and progress messages written here.
     */
    static final String logTag = TrashScanner.class.getSimpleName();
    /**
     * Root directory paths: scanPath prefixes each relative path with every one of them, and
     * queryDatabase passes them to the rule index and scanner.
     */
    private ArrayList packageList;
    private FileScanner scanDataSource;
    private List ignoreList;
    private List scanPathList;
    /**
     * Index open only while queryDatabase runs; it is closed and set back to null in its finally
     * block, and cancel() reads it to stop that query.
     */
    private JunkFileIndex dbHelper;
    /**
     * Filled by buildResultMap, keyed by each rule's lowercased name.
     */
    public HashMap resultMap;
    /**
     * Relative paths already taken into the result, used by queryDatabase to skip duplicate
     * package files; shared with callers through getCleanedPaths.
     */
    private List cleanedPaths;
    /**
     * Built by scan() and read by runScan(); it is null until scan() has run.
     */
    public ArrayList trashResultList;
    /**
     * Progress counters shared by the pool threads; finishedCount only changes under countLock,
     * and totalCount is set once by countTargets and is at least 1.
     */
    private int finishedCount;
    private int totalCount;
    /**
     * Relative paths that are only scanned when CacheUtils.hasJournalFiles reports none for the
     * entry.
     */
    private List systemSkipList;
    /**
     * Category switches set at the start of scan(); 321, 323 and 33 gate which entries survive the
     * filter, 34 and 35 gate the file callback, and 36 gates the log directory scan.
     */
    private boolean includeType321;
    private boolean includeType33;
    private boolean includeType323;
    private boolean includeType35;
    private boolean includeType34;
    private boolean includeType36;
    /**
     * Receives single files from scanDirectory when category 34 (APK files only) or 35 (any file)
     * is enabled.
     */
    private TrashDiskScanner fileCallback;
    /**
     * Per-directory result cache read and written by scanDirectory and saved to file after the
     * threaded scan.
     */
    private FastScanCache progressListener;
    private final PackageManager packageManager;
    private final Object countLock;
    /**
     * Whitelist checks: prefix matches drop entries in filterExcluded, exact matches drop database
     * hits in queryDatabase.
     */
    private final CacheConfigManager pathFilter;

    public TrashScanner(Context ctx) {
        super(ctx);
        this.scanPathList = null;
        this.fileCallback = null;
        this.cleanedPaths = null;
        this.trashResultList = null;
        this.finishedCount = 0;
        this.totalCount = 0;
        this.systemSkipList = null;
        this.includeType321 = false;
        this.includeType33 = false;
        this.includeType323 = false;
        this.includeType35 = false;
        this.includeType34 = false;
        this.includeType36 = false;
        this.progressListener = null;
        this.countLock = new Object();
        // The skip list and the empty cleanedPaths list must exist before scanning, since scanPath
        // and queryDatabase call contains on them without null checks.
        this.systemSkipList = CustomRules.getInstance().getEntries();
        this.cleanedPaths = new ArrayList();
        this.packageManager = this.context.getPackageManager();
        this.pathFilter = CacheConfigManager.getInstance(this.context);
    }

    public void setProgressListener(FastScanCache listener) {
        this.progressListener = listener;
    }

    public List getCleanedPaths() {
        return this.cleanedPaths;
    }

    public void setScanParams(List scanPaths, ArrayList packages, List ignores, FileScanner scanner) {
        this.scanPathList = scanPaths;
        this.packageList = packages;
        this.ignoreList = ignores;
        this.scanDataSource = scanner;
    }

    public void setFileCallback(TrashDiskScanner callback) {
        this.fileCallback = callback;
    }

    public void scan() {
        // includeType321 is read from category 32, while every other flag uses the category with
        // its own number; keys and mode are inherited from the base task.
        this.includeType321 = TrashScanner2.containsCategory(this.keys, 32);
        this.includeType33 = TrashScanner2.containsCategory(this.keys, 33);
        this.includeType323 = TrashScanner2.containsCategory(this.keys, 323);
        this.includeType35 = TrashScanner2.containsCategory(this.keys, 35);
        this.includeType34 = TrashScanner2.containsCategory(this.keys, 34);
        this.includeType36 = TrashScanner2.containsCategory(this.keys, 36);
        this.trashResultList = new ArrayList();
        // Also fills cleanedPaths as a side effect, so a second scan() on the same object finds
        // the earlier paths there and skips those package files.
        this.queryDatabase(this.packageList, this.trashResultList);
        if (isCancelled()) return;
        ArrayList arrayList = new ArrayList();
        Iterator iterator = this.trashResultList.iterator();
        while (iterator.hasNext()) {
            FileEntry entry = (FileEntry) iterator.next();
            // An entry is dropped when its kind's category is off; for example kind 33 with
            // category 33 missing never reaches the whitelist or mode filters.
            if (!(321 == entry.kind && !this.includeType321 ||
                323 == entry.kind && !this.includeType323 ||
                33 == entry.kind && !this.includeType33)) {
                // Each filter may return null to drop the entry, or a copy-free version of the
                // same entry whose children list has been replaced.
                FileEntry entry2 = filterExcluded(this.pathFilter, entry);
                if (entry2 != null) {
                    FileEntry entry3 = filterByType(entry2, this.mode);
                    if (entry3 != null) {
                        arrayList.add(entry3);
                    }
                }
            }
        }
        this.trashResultList = arrayList;
        // Trims the items of grouped entries in place so no item lies under another entry's own
        // path.
        removeChildPaths(this.trashResultList);
        // Replaces the list with the merged one, so countTargets below counts the final set.
        this.trashResultList = CacheUtils.mergeCacheItems(this.context, this.trashResultList);
        this.countTargets();
    }

    /**
     * Returns null when the entry's own path matches a prefix whitelist rule. Otherwise every
     * whitelisted child is removed, and the entry is dropped only if it had children and none of
     * them survive; a leaf entry that is not whitelisted comes back unchanged. The entry's
     * children list is replaced, not edited, so other holders of the old list keep it intact.
     */
    public static FileEntry filterExcluded(CacheConfigManager manager, FileEntry entry) {
        if (manager.matchesPrefixWhitelist(entry.relativePath)) {
            entry = null;
        } else if (entry.children != null && entry.children.size() > 0) {
            ArrayList list = new ArrayList();
            Iterator iterator = entry.children.iterator();
            while (iterator.hasNext()) {
                FileEntry entry2 = (FileEntry) iterator.next();
                if (!manager.matchesPrefixWhitelist(entry2.relativePath)) {
                    list.add(entry2);
                }
            }
            if (list.isEmpty()) {
                entry = null;
            } else {
                entry.children = list;
            }
        }
        return entry;
    }

    /**
     * Mode 11 keeps every entry, 12 keeps selected items, 13 keeps unselected items, and any other
     * mode drops everything. In mode 12 a parent keeps children that are selected or hidden, but
     * is dropped if none remain or the only survivor is hidden; for children [selected A, hidden
     * H, plain B] it keeps [A, H]. In mode 13 a leaf survives only if unselected, and a parent
     * keeps its unselected children or is dropped when all were selected.
     */
    private FileEntry filterByType(FileEntry entry, int mode) {
        if (11 != mode) {
            if (12 == mode) {
                if (entry.children == null || entry.children.size() == 0) {
                    if (!entry.selected) {
                        entry = null;
                    }
                } else {
                    ArrayList list = new ArrayList();
                    for (FileEntry child : (List<FileEntry>) entry.children) {
                        if (child.selected || child.isHidden) {
                            list.add(child);
                        }
                    }
                    if (list.size() == 0) {
                        entry = null;
                    } else if (list.size() == 1 && ((FileEntry) list.get(0)).isHidden) {
                        entry = null;
                    } else {
                        entry.children = list;
                    }
                }
            } else {
                if (13 == mode) {
                    // A selected leaf falls through to the null assignment below, which also drops
                    // every entry in modes other than 11, 12 and 13.
                    if (entry.children == null || entry.children.size() == 0) {
                        if (!entry.selected) {
                            return entry;
                        }
                    } else {
                        ArrayList list = new ArrayList();
                        for (FileEntry child : (List<FileEntry>) entry.children) {
                            if (!child.selected) {
                                list.add(child);
                            }
                        }
                        if (list.size() == 0) {
                            entry = null;
                            return entry;
                        }
                        entry.children = list;
                        return entry;
                    }
                }
                entry = null;
            }
        }
        return entry;
    }

    private void queryDatabase(ArrayList packages, ArrayList results) {
        long startTime = System.currentTimeMillis();
        // The index is set as the scanner's callback before scanTree, so any scanner lookups
        // during the tree walk go to this index.
        ScanItem2 rootDir = PathMatcher.createScanItem(this.context, packages);
        this.dbHelper = new JunkFileIndex(this.context);
        FileScanner scanner = this.scanDataSource;
        scanner.setCallback(this.dbHelper);
        try {
            List list2 = this.dbHelper.scanTree(rootDir);
            // The ignore list is handed to the scanner only after scanTree has produced the
            // candidates.
            scanner.setPaths(this.ignoreList);
            if (list2 != null) {
                for (FileEntry entry : (List<FileEntry>) list2) {
                    // Returning here still runs the finally block, so the index is closed on
                    // cancellation too.
                    if (isCancelled()) {
                        return;
                    }
                    List paths = entry.paths;
                    if (paths != null) {
                        // Skip entries owned by a whitelisted package
                        Iterator iterator = paths.iterator();
                        // One exactly whitelisted path anywhere in the entry's paths is enough to
                        // drop the whole entry.
                        boolean skip = false;
                        while (iterator.hasNext()) {
                            if (this.pathFilter.matchesExactWhitelist((String) iterator.next())) {
                                skip = true;
                            }
                        }
                        if (skip) continue;
                    }
                    // Kind 323 entries bypass the package and sub-rule handling and are added as
                    // delivered.
                    if (323 == entry.kind) {
                        results.add(entry);
                        continue;
                    }

                    String label = null;
                    String lowerPath = entry.relativePath.toLowerCase(Locale.US);
                    boolean isInstalled = false;
                    // Only quality 10 entries can stand without a package list; any other entry
                    // needs paths to be checked against installed packages.
                    if (10 != entry.quality && paths == null) {
                        continue;
                    }
                    if (10 != entry.quality && paths != null) {
                        String lastMatch = null;
                        Iterator iterator = paths.iterator();
                        while (iterator.hasNext()) {
                            String candidate = (String) iterator.next();
                            // The first installed package wins and the loop stops there.
                            isInstalled = ApkFileUtils.isInstalled(this.context, candidate);
                            if (isInstalled) {
                                lastMatch = candidate;
                                break;
                            }
                        }
                        // If no listed package is installed, the scanner may still supply a label
                        // for the lowercased path; that label is appended to the entry's paths and
                        // counts as installed.
                        if (!isInstalled && (label = scanner.findLabel(lowerPath)) != null) {
                            isInstalled = true;
                            if (entry.paths != null) {
                                entry.paths.add(label);
                            }
                        } else {
                            label = lastMatch;
                        }
                        if (isInstalled) {
                            // The entry shows the label's application name and keeps the label as
                            // its path; with no match, label stays null for the steps below.
                            entry.displayName = AppInfoUtils.getLabel(label, this.packageManager);
                            entry.path = label;
                        }
                    }
                    // Installed or quality 10 hits become kind 321 through handleDbMatch; all
                    // others fall through and become kind 33 with their total reset to 0.
                    if (isInstalled || 10 == entry.quality) {
                        handleDbMatch(this.dbHelper, packages, results, scanner, entry, label, lowerPath);
                        continue;
                    }
                    entry.kind = 33;
                    entry.total = 0;
                    // Sub-files from the index are merged with scanner matches; a null result
                    // means neither source found anything.
                    List list3 = this.dbHelper.buildSubFiles(entry, label, packages, scanner);
                    list3 = collectMatches(packages, scanner, entry, label, lowerPath, list3, this.dbHelper);
                    if (list3 != null) {
                        for (FileEntry child : (List<FileEntry>) list3) {
                            child.kind = 33;
                        }
                        // Matched children are tagged 33 before addOtherBucket builds the final
                        // children list from them.
                        entry.children = this.dbHelper.addOtherBucket(entry, packages, list3);
                        results.add(entry);
                    } else {
                        // With no sub-files, an entry lacking a path takes the first package from
                        // its list so it still carries one.
                        if (TextUtils.isEmpty(entry.path) && entry.paths != null && entry.paths.size() > 0) {
                            entry.path = (String) entry.paths.get(0);
                        }
                        results.add(entry);
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            this.dbHelper.close();
            this.dbHelper = null;
        }
        OpLog.getInstance().d(logTag, "queryDB time: " + (System.currentTimeMillis() - startTime), "clear_sdk_trash_clear");
        if (this.includeType36) {
            new TrashCollector(this.context).scanLogDirs(results, packages);
        }
        if (!isCancelled()) {
            // Package files from the scanner are added only if their relative path is not already
            // in cleanedPaths.
            List list2 = scanner.findPackageFiles(packages);
            if (list2 != null) {
                Iterator iterator = list2.iterator();
                while (iterator.hasNext()) {
                    ItemInfo item = (ItemInfo) iterator.next();
                    if (isCancelled()) {
                        return;
                    }
                    if (!this.cleanedPaths.contains(item.relativePath)) {
                        // Items named "20" or "21" that have children lose every child already in
                        // cleanedPaths, and the item is skipped when none remain.
                        if (!TextUtils.isEmpty(item.name) && (item.name.equals("20") || item.name.equals("21")) && item.children != null && !item.children.isEmpty()) {
                            Iterator iterator2 = item.children.iterator();
                            while (iterator2.hasNext()) {
                                FileEntry entry = (FileEntry) iterator2.next();
                                if (!TextUtils.isEmpty(entry.relativePath) && this.cleanedPaths.contains(entry.relativePath)) {
                                    iterator2.remove();
                                }
                            }
                            if (item.children.isEmpty()) {
                                continue;
                            }
                        }
                        // Recording the path first keeps a later duplicate from the same list from
                        // being added twice.
                        this.cleanedPaths.add(item.relativePath);
                        JunkFileIndex.normalizeFile(item);
                        results.add(item);
                    }
                }
            }
            CacheUtils.addFolderCacheItems(this.context, packages, results, this.ignoreList, true);
            // Records the paths of everything collected so far into cleanedPaths, children's items
            // and paths in place of their parents'.
            collectPaths(results);
            if (CloudLogHelper.enabled) {
                CloudLogHelper.flushCloudLogs(this.context);
            }
            if (DeviceInfoUtil.initialized) {
                OpLog.getInstance().d(logTag, "loadScanList end", "clear_sdk_trash_clear");
            }
        }
    }

    /**
     * Marks the entry as kind 321 and gathers children from sub-rules and scanner matches. If
     * nothing was found at all the entry is added alone and its path is passed to
     * CloudLogHelper.collectSubdirectories; if children were found they are tagged 321 and
     * attached. When matchSubRules returned an empty non-null list and no scanner match was added,
     * the entry is not added to results.
     */
    public static void handleDbMatch(JunkFileIndex index, ArrayList packages, List results, FileScanner scanner, FileEntry entry, String label, String lowerPath) {
        entry.kind = 321;
        List list2 = index.matchSubRules(entry, label, packages, scanner);
        list2 = collectMatches(packages, scanner, entry, label, lowerPath, list2, index);
        if (list2 == null) {
            results.add(entry);
            CloudLogHelper.collectSubdirectories(packages, entry.relativePath);
        } else if (list2 != null && list2.size() > 0) {
            for (FileEntry child : (List<FileEntry>) list2) {
                child.kind = 321;
            }
            entry.children = list2;
            results.add(entry);
        } else if (list2 != null && list2.size() == 0) {
        }
    }

    /**
     * Runs three scanner lookups for the lowercased path and appends each set of hits to list1
     * after applyFileFields fills them from the entry and label. list1 must be non-null for the
     * hits to be kept, since mergeChildren only adds to the target it is given and its return
     * value is ignored here; collectMatches guarantees that. Nested paths are trimmed only after
     * the second lookup.
     */
    public static void processMatch(ArrayList packages, FileScanner scanner, FileEntry entry, String label, String lowerPath, List list1, JunkFileIndex index) {
        List list2 = scanner.formatEntries(lowerPath, entry);
        mergeChildren(entry, label, list1, list2, index);
        List list3 = scanner.findMatches(lowerPath, packages, entry);
        if (list3 != null) {
            mergeChildren(entry, label, list1, list3, index);
            removeChildPaths(list1);
        }
        List list4 = scanner.findRelativeMatches(lowerPath, packages, entry);
        mergeChildren(entry, label, list1, list4, index);
    }

    /**
     * Returns null only when the caller passed null and no lookup found anything; for example null
     * in and two scanner hits out gives a two-element list, while an empty list in with no hits
     * returns that empty list.
     */
    static List collectMatches(ArrayList packages, FileScanner scanner, FileEntry entry, String label, String lowerPath, List list1, JunkFileIndex index) {
        List merged = list1 != null ? list1 : new ArrayList();
        processMatch(packages, scanner, entry, label, lowerPath, merged, index);
        return (list1 == null && merged.isEmpty()) ? null : merged;
    }

    /**
     * Entries without items are roots; every item of the other entries lying strictly below a root
     * path is removed. For root "a/b", item "a/b/c" is removed because the character after the
     * prefix is '/', while "a/bc" and "a/b" itself are kept. An entry's items are replaced only
     * when at least one item remains; otherwise they are left as they were.
     */
    public static void removeChildPaths(List entries) {
        if (entries != null) {
            ArrayList roots = new ArrayList();
            for (FileEntry entry : (List<FileEntry>) entries) {
                if (entry.items == null) {
                    roots.add(entry.relativePath);
                }
            }
            ArrayList kept = new ArrayList();
            for (FileEntry entry : (List<FileEntry>) entries) {
                if (entry.items == null) {
                    kept.add(entry);
                    continue;
                }

                ArrayList list3 = new ArrayList();
                for (String item : (ArrayList<String>) entry.items) {
                    boolean isChild = false;
                    for (String root : (ArrayList<String>) roots) {
                        if (item.startsWith(root)) {
                            int i = root.length();
                            if (item.length() > i && item.substring(i, i + 1).equals("/")) {
                                isChild = true;
                            }
                        }
                    }
                    if (!isChild) {
                        list3.add(item);
                    }
                }
                if (list3.size() > 0) {
                    entry.items = list3;
                    kept.add(entry);
                }
            }
        }
    }

    /**
     * Fills every match from the parent entry and label, then appends the matches to target, or
     * returns the matches themselves when target is null.
     */
    private static List mergeChildren(FileEntry entry, String label, List target, List matches, JunkFileIndex index) {
        List list;
        if (matches != null) {
            for (FileEntry child : (List<FileEntry>) matches) {
                index.applyFileFields(entry, child, label, child.sourcePath);
            }
            if (target == null) {
                list = matches;
            } else {
                target.addAll(matches);
                list = target;
            }
        } else {
            list = target;
        }
        return list;
    }

    public void runScan() {
        // Nothing is scanned or reported when packageList is null or empty, though begin() has
        // already run.
        begin();
        if (this.packageList != null && this.packageList.size() >= 1) {
            scanInThreads(this.packageList, this.trashResultList);
            // Passes 0 when the scan was cancelled and 1 when it finished.
            notifyError(isCancelled() ? 0 : 1);
        }
    }

    /**
     * Runs one ScanTrashRunnable per entry on a fixed pool sized by ApkFileUtils.getThreadCount.
     * The queue is unbounded, so tasks wait in it rather than being rejected. The entries list is
     * copied first so later changes to it do not disturb the submission loop, and it must not be
     * null.
     */
    public void scanInThreads(ArrayList packages, ArrayList entries) {
        int cpuCount = ApkFileUtils.getThreadCount();
        ExecutorService service = new ThreadPoolExecutor(cpuCount, cpuCount, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadPoolExecutor.CallerRunsPolicy());
        ArrayList copies = new ArrayList(entries);
        Iterator iterator = copies.iterator();
        while (iterator.hasNext()) {
            FileEntry entry = (FileEntry) iterator.next();
            service.execute(new ScanTrashRunnable(this, packages, entry));
        }
        try {
            service.shutdown();
        } catch (Exception e) {
        }
        try {
            // Waits at most 600 seconds; after that the method goes on to save the cache while any
            // remaining tasks may still be running.
            service.awaitTermination(600L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        }
        if (this.progressListener != null) {
            // Persists the directory cache that scanDirectory filled during the threaded walk.
            this.progressListener.saveToFile();
        }
        if (CloudLogHelper.enabled) {
            CloudLogHelper.flushTrashLogs(this.context);
        }
    }

    /**
     * Measures one result entry, either through its children or, for a leaf, through its own
     * relative path, and reports it through the callback. Children are iterated on a copy because
     * aged copies are appended to the real list afterwards. The progress counter goes up once per
     * child or once for a leaf, under countLock because several pool threads share it.
     */
    public void scanItem(ArrayList packages, FileEntry entry) {
        boolean needDeduct = false;
        List children = entry.children;
        if (children != null && children.size() > 0) {
            ArrayList copies = new ArrayList(children);
            long totalModified = 0L;
            long totalTime = 0L;
            List extra = null;
            Iterator iterator = copies.iterator();
            while (iterator.hasNext()) {
                FileEntry child = (FileEntry) iterator.next();
                if (isCancelled()) {
                    break;
                }
                // A positive total is an age limit in days. The original child is set to count
                // files no older than that, and a copy is set to count the older files, is
                // preselected and gets a name with a suffix showing the day count. The copy is
                // made before the child is scanned, so both start from the same counters.
                if (child.total > 0) {
                    try {
                        FileEntry copy = child.copy();
                        copy.selected = true;
                        copy.state = 2;
                        copy.enabled = false;
                        child.enabled = true;
                        copy.displayName = copy.displayName + "（" + copy.total + "天前）";
                        if (extra == null) {
                            extra = new ArrayList(3);
                        }
                        extra.add(copy);
                    } catch (CloneNotSupportedException e) {
                        // If the copy cannot be made, the child itself is skipped and not scanned.
                        continue;
                    }
                }
                scanTarget(child, packages, entry);
                // Parents sum their children: lastModified gets the item counts and createdTime
                // the byte totals that scanPath added.
                totalModified += child.lastModified;
                totalTime += child.createdTime;
                synchronized (this.countLock) {
                    this.finishedCount++;
                    notifyResult(this.finishedCount, this.totalCount, entry.displayName);
                }
            }
            if (extra != null) {
                Iterator iterator2 = extra.iterator();
                while (iterator2.hasNext()) {
                    FileEntry extraChild = (FileEntry) iterator2.next();
                    if (isCancelled()) {
                        break;
                    }
                    scanTarget(extraChild, packages, entry);
                    // Aged copies are kept as children only if they found some bytes.
                    if (extraChild.createdTime > 0L) {
                        totalModified += extraChild.lastModified;
                        totalTime += extraChild.createdTime;
                        children.add(extraChild);
                    }
                }
            }
            // The parent's totals are overwritten, not added to, with the children's sums.
            entry.lastModified = totalModified;
            entry.createdTime = totalTime;
            needDeduct = false;
        } else {
            needDeduct = scanPath(entry.relativePath, packages, entry);
            synchronized (this.countLock) {
                this.finishedCount++;
                notifyResult(this.finishedCount, this.totalCount, entry.displayName);
            }
        }

        // A leaf whose folders existed but held zero bytes gets state 2, except for one specific
        // relative path.
        if (needDeduct && entry.createdTime == 0L && entry.relativePath != null && !entry.relativePath.equals("autonavidata60")) {
            entry.state = 2;
        }
        // Kind 368 is reported only when bytes were found, and skips the pruning below.
        if (368 == entry.kind) {
            if (entry.createdTime > 0L) {
                notifyResult(entry);
            }
            return;
        }

        // For kind 33, hidden children that scanDirectory did not flag as new are removed; the
        // loop runs backwards so removals do not shift unvisited indexes.
        if (entry.kind == 33 && entry.children != null && entry.children.size() > 0) {
            for (int i = entry.children.size() - 1; i >= 0; i += -1) {
                FileEntry removal = (FileEntry) entry.children.get(i);
                if (removal.isHidden && !removal.isNew) {
                    entry.children.remove(i);
                }
            }
        }

        // With bytes found, other kinds drop their zero-byte children and are reported only if a
        // child remains; kind 33 is reported even with zero bytes.
        if (entry.createdTime != 0L) {
            if (children != null && entry.kind != 33) {
                for (int i = children.size() - 1; i >= 0; i += -1) {
                    try {
                        FileEntry child = (FileEntry) children.get(i);
                        if (child.createdTime == 0L) {
                            children.remove(child);
                        }
                    } catch (Exception e) {
                    }
                }
                if (children.size() > 0) {
                    notifyResult(entry);
                }
            } else {
                notifyResult(entry);
            }
        } else if (entry.kind == 33) {
            notifyResult(entry);
        }
    }

    /**
     * Scans every path in the entry's items, or its relative path when there are none; scanPath
     * adds to the entry each time, so totals accumulate across paths.
     */
    private boolean scanTarget(FileEntry entry, ArrayList packages, FileEntry parent) {
        boolean result = false;
        if (entry.items != null) {
            Iterator iterator = entry.items.iterator();
            while (iterator.hasNext()) {
                String path = (String) iterator.next();
                result = scanPath(path, packages, entry);
            }
        } else {
            result = scanPath(entry.relativePath, packages, entry);
        }
        return result;
    }

    /**
     * Leaves count as one target and parents as their number of children, so a leaf plus a
     * three-child parent gives 4. The count is raised to 1 when empty, so totalCount is never 0.
     */
    private int countTargets() {
        int count = 0;
        for (FileEntry entry : (ArrayList<FileEntry>) this.trashResultList) {
            if (entry.children == null || entry.children.size() == 0) {
                count++;
            } else {
                count += entry.children.size();
            }
        }
        if (count == 0) {
            count = 1;
        }
        this.totalCount = count;
        return count;
    }

    /**
     * For parents only their children's items or relative paths are recorded, not the parent's own
     * path; empty strings are skipped.
     */
    private void collectPaths(ArrayList results) {
        for (FileEntry entry : (ArrayList<FileEntry>) results) {
            if (entry.children != null && entry.children.size() > 0) {
                for (FileEntry child : (List<FileEntry>) entry.children) {
                    if (child.items != null) {
                        for (String item : (ArrayList<String>) child.items) {
                            if (!TextUtils.isEmpty(item)) {
                                this.cleanedPaths.add(item);
                            }
                        }
                    } else if (!TextUtils.isEmpty(child.relativePath)) {
                        this.cleanedPaths.add(child.relativePath);
                    }
                }
            } else if (!TextUtils.isEmpty(entry.relativePath)) {
                this.cleanedPaths.add(entry.relativePath);
            }
        }
    }

    /**
     * Does nothing once cancelled. For kind 33, every zero-byte child gets state 2, and the entry
     * itself gets state 2 only if it has zero bytes and no child has bytes. The entry is then
     * passed to the callback when one is set.
     */
    private void notifyResult(FileEntry entry) {
        if (!isCancelled()) {
            if (33 == entry.kind) {
                boolean markEmpty = entry.createdTime == 0L;
                if (entry.children != null) {
                    for (FileEntry child : (List<FileEntry>) entry.children) {
                        if (child.createdTime == 0L) {
                            child.state = 2;
                        } else {
                            markEmpty = false;
                        }
                    }
                }
                if (markEmpty) {
                    entry.state = 2;
                }
            }
            if (this.callback != null) {
                this.callback.onItem(entry);
            }
        }
    }

    /**
     * Looks up relativePath under every root and walks each existing directory, adding the file
     * count to entry.lastModified and the byte total to entry.createdTime. Returns true if at
     * least one root held the directory, even when it was empty.
     */
    public boolean scanPath(String relativePath, List roots, FileEntry entry) {
        boolean found = false;
        long startTime = CloudLogHelper.enabled ? System.currentTimeMillis() : 0L;
        long treeSize;
        long fileCount;
        boolean matchFound = true;
        // The deep check runs only for entries in state 0 and stops after the first root whose
        // walk sets the hidden flag.
        boolean needsDeepCheck = entry.state == 0;
        if (this.systemSkipList.contains(relativePath)) {
            // Paths on the system skip list are scanned only when hasJournalFiles reports none for
            // the entry.
            matchFound = !CacheUtils.hasJournalFiles(entry, roots);
        }
        if (matchFound) {
            treeSize = 0L;
            fileCount = 0L;
            for (String root : (List<String>) roots) {
                if (isCancelled()) {
                    break;
                }
                File dir = new File(root + File.separator + relativePath);
                if (dir.isDirectory()) {
                    ScanStat stat = scanDirectory(dir, needsDeepCheck, root.length(), entry);
                    if (needsDeepCheck && stat.hidden) {
                        entry.state = 1;
                        // The first hit sets state 1 and, if no mode was set yet, takes the depth
                        // code from the walk.
                        if (entry.mode == 0) {
                            entry.mode = stat.depth;
                        }
                    }
                    if (stat.hidden) {
                        entry.flagged = stat.hidden;
                    }
                    treeSize += stat.maxSize;
                    fileCount += stat.minSize;
                    found = true;
                    if (needsDeepCheck) {
                        needsDeepCheck = !stat.hidden;
                        found = true;
                    }
                }
            }
            if (entry.isHidden && entry.isNew) {
                entry.updateChecked();
            }
        } else {
            treeSize = 0L;
            fileCount = 0L;
        }
        if (found) {
            entry.lastModified += treeSize;
            entry.createdTime += fileCount;
        }
        // Paths that took more than a second are logged when cloud logging is on; startTime is
        // only read in that case.
        if (CloudLogHelper.enabled && System.currentTimeMillis() - startTime > 1000L) {
            CloudLogHelper.addTrashLog(this.context, relativePath);
        }
        return found;
    }

    /**
     * Walks the tree breadth first, up to 2000 directories and 20 levels deep, summing file bytes
     * and counting files. Cached directories are taken from progressListener without reading them,
     * and large folders are estimated instead of listed. For hidden entries it also records which
     * directories held content in entry.keywords and sets entry.isNew.
     */
    public ScanStat scanDirectory(File rootDir, boolean needsDeepCheck, int rootPrefixLength, FileEntry entry) {
        ScanStat stat = new ScanStat();
        long maxAgeMs = 0L;
        long now = 0L;
        boolean recentOnly = true;
        boolean ageFilter = false;
        // A positive total turns on the age filter; for total 3, maxAgeMs is 3 × 86,400,000 =
        // 259,200,000 ms.
        if (entry.total > 0) {
            recentOnly = entry.enabled;
            now = System.currentTimeMillis();
            maxAgeMs = 24L * 60L * 60L * 1000L * (long) entry.total;
            ageFilter = true;
        }
        // The root prefix of the absolute path; lowercased, it is the base for the tag paths
        // compared below.
        String rootPath = rootDir.getAbsolutePath().substring(0, rootPrefixLength);
        String rootKey = rootPath.toLowerCase(Locale.US);
        // Per-device limit compared against the directory-level size value below.
        long maxBytesPerFile = CacheUtils.getDeviceCapacity(this.scanPathList, rootPath);
        LinkedList queue = new LinkedList();
        queue.offer(new FileRecord2(rootDir, 1));
        List tagDirs = null;
        // Tags are kept only if they exist as directories under this root; a tag directory is not
        // descended into.
        if (entry.tags != null && entry.tags.size() > 0) {
            tagDirs = new ArrayList();
            for (String tag : (ArrayList<String>) entry.tags) {
                if (new File(rootPath + File.separator + tag).isDirectory()) {
                    tagDirs.add(tag);
                }
            }
        }

        long[] sizeBuffer = new long[]{0L};
        long[] countBuffer = new long[]{0L};
        long totalBytes = 0L;
        long totalCount = 0L;
        int maxDepth = 0;
        boolean hasHidden = false;
        boolean markedNew = false;
        long dirCount = 0L;

        // Breadth-first walk, limited to 2000 directories
        while (!queue.isEmpty()) {
            ++dirCount;
            // Each iteration, including cache hits and empty folders, counts toward the 2000
            // limit; reaching it or cancelling ends the walk with the totals so far.
            if (dirCount <= 2000L && !isCancelled()) {
                FileRecord2 record = (FileRecord2) queue.poll();
                DirCacheEntry cached;
                if (this.progressListener != null) {
                    cached = this.progressListener.getEntry(record.file.getAbsolutePath().toLowerCase(Locale.US));
                    // Cached results are used only without an age filter and only while the
                    // directory's modification time still equals the cached one; stale entries are
                    // removed and the directory is read again.
                    if (cached != null && entry.total <= 0) {
                        File cachedDir = new File(cached.path);
                        if (cachedDir.isDirectory() && cachedDir.lastModified() == cached.lastModified) {
                            totalBytes += cached.size;
                            totalCount += cached.count;
                            if (maxDepth == 0 && cached.level != 0) {
                                maxDepth = cached.level;
                            }
                            if (!hasHidden && cached.fastScan) {
                                hasHidden = cached.fastScan;
                            }
                            continue;
                        }
                        this.progressListener.removeEntry(record.file.getAbsolutePath().toLowerCase(Locale.US));
                    }
                }

                sizeBuffer[0] = 0L;
                countBuffer[0] = 0L;
                // Reads at most 10,000 entries and fills the size and count buffers for this
                // directory.
                List entries = FileInfoCache.readFileInfos(record.file.getAbsolutePath(), 10000, sizeBuffer, countBuffer);
                if (entries != null) {
                    String parentPath = record.file.getAbsolutePath();
                    int entryCount = entries.size();
                    if (entryCount == 0) {
                        // An empty root of a hidden entry marks it new and returns all-zero
                        // statistics; any other empty folder counts as one item.
                        if (dirCount == 1L && entry.isHidden) {
                            entry.isNew = true;
                            return stat;
                        }
                        ++totalCount;
                        continue;
                    }

                    // Large folders get an estimated size instead of a full walk
                    if (countBuffer[0] > 50L && !entry.isHidden) {
                        String relRoot = record.file.getAbsolutePath().substring(rootPrefixLength + 1);
                        System.currentTimeMillis();
                        // A non-negative per-file size from CacheUtils gives an estimate of count
                        // × size, capped at 4 GiB; for 200 files at 30,000 bytes it adds 6,000,000
                        // bytes plus the buffered size, and the whole folder counts as one item. A
                        // negative size falls back to the full listing.
                        long bucketSize = CacheUtils.getTencentFolderSize(relRoot, countBuffer[0], parentPath, entries);
                        if (bucketSize >= 0L) {
                            long estimatedSize = (long) ((int) countBuffer[0]) * bucketSize;
                            if (estimatedSize > 4294967296L) {
                                estimatedSize = 4294967296L;
                            }
                            totalBytes += sizeBuffer[0] + estimatedSize;
                            ++totalCount;
                            continue;
                        }
                    }

                    boolean dirRecorded = false;
                    long fileDelta = 0L;
                    boolean deepFound = false;
                    long byteDelta = 0L;

                    for (JniFileInfo fileInfo : (List<JniFileInfo>) entries) {
                        if (isCancelled()) {
                            return stat;
                        }

                        String childPath = parentPath + File.separator + fileInfo.mName;
                        File childFile = new File(childPath);
                        // Lowercased with the default locale, so comparisons against the Locale.US
                        // keys above can differ on some locales.
                        String childKey = childPath.toLowerCase();
                        String recordKey = record.file.getAbsolutePath().toLowerCase();
                        if (fileInfo.isDirectory()) {
                            boolean tagExact = false;
                            boolean tagPrefix = false;
                            if (tagDirs != null) {
                                Iterator tagIt = tagDirs.iterator();
                                while (tagIt.hasNext()) {
                                    String tagPath = rootKey + File.separator + (String) tagIt.next();
                                    if (tagPath.equals(childKey)) {
                                        tagExact = true;
                                        break;
                                    }
                                    // A tag path starting with this child's path means the child
                                    // is an ancestor of a tag; it is still descended into but is
                                    // not recorded as a keyword.
                                    if (tagPath.startsWith(childKey)) {
                                        tagPrefix = true;
                                    }
                                }
                            }

                            // Directories at depth 20 are not queued, so the walk never goes
                            // deeper than 20 levels.
                            if (record.depth < 20 && !tagExact) {
                                queue.offer(new FileRecord2(childFile, record.depth + 1));
                                if (entry.isHidden && !tagPrefix) {
                                    markedNew = true;
                                    if (!entry.isNew) {
                                        entry.isNew = true;
                                    }
                                    if (entry.keywords == null) {
                                        entry.keywords = new ArrayList();
                                    }
                                    entry.keywords.add(childKey);
                                }
                            }
                        } else if (fileInfo.isFile()) {
                            // Files of a directory whose buffered size exceeds the device limit
                            // are not counted.
                            if (sizeBuffer[0] > maxBytesPerFile) {
                                continue;
                            }

                            if (entry.isHidden) {
                                if (!entry.isNew) {
                                    entry.isNew = true;
                                }
                                markedNew = true;
                                // A hidden entry records each directory that holds files only
                                // once, and only if that path is not already listed.
                                if (!dirRecorded) {
                                    dirRecorded = true;
                                    if (entry.keywords == null) {
                                        entry.keywords = new ArrayList();
                                    }
                                    if (!entry.keywords.contains(recordKey)) {
                                        entry.keywords.add(recordKey);
                                    }
                                }
                            }

                            // Without an age filter every file counts. With one, recentOnly keeps
                            // files changed within the limit and otherwise keeps only older files;
                            // with a 3-day limit, a 5-day-old file is counted only when recentOnly
                            // is false.
                            if (!ageFilter || !(recentOnly && Math.abs(now - fileInfo.mTime) > maxAgeMs) && !(!recentOnly && Math.abs(now - fileInfo.mTime) <= maxAgeMs)) {
                                long fileSize = fileInfo.mLength;
                                // Only the first file above its type threshold sets the flag and
                                // depth code; later files no longer change them.
                                if (needsDeepCheck && !hasHidden) {
                                    switch (FileTypeResolver.resolveType(fileInfo.mName)) {
                                        case 0:
                                            if (fileSize > 61440L) {
                                                hasHidden = true;
                                                maxDepth = 3;
                                            }
                                            break;
                                        case 1:
                                            if (fileSize > 524288L) {
                                                hasHidden = true;
                                                maxDepth = 1;
                                            }
                                            break;
                                        case 2:
                                            if (fileSize > 1048576L) {
                                                hasHidden = true;
                                                maxDepth = 2;
                                            }
                                            break;
                                        case 4:
                                            if (fileSize > 10240L) {
                                                hasHidden = true;
                                                maxDepth = 4;
                                            }
                                    }
                                }

                                totalBytes += fileSize;
                                ++totalCount;
                                ++byteDelta;
                                fileDelta += fileSize;

                                // APK files go to the callback when category 34 is on; any file
                                // goes to it when category 35 is on and the APK case did not
                                // apply. A true result from any call marks the entry compressed
                                // below.
                                if (this.fileCallback != null) {
                                    boolean isApk = fileInfo.mName.toLowerCase(Locale.US).endsWith(".apk");
                                    boolean cleaned = true;
                                    if (this.includeType34 && isApk) {
                                        cleaned = this.fileCallback.cleanFile(fileInfo, parentPath, rootPrefixLength, entry);
                                        deepFound = deepFound || cleaned;
                                    } else if (this.includeType35) {
                                        cleaned = this.fileCallback.cleanFile(fileInfo, parentPath, rootPrefixLength, entry);
                                        deepFound = deepFound || cleaned;
                                    }
                                }
                            }
                        }
                    }

                    entry.isCompressed = entry.isCompressed || deepFound;

                    // A directory is cached only if it had more than 20 entries, all of them counted
                    // files (a hit queues no subdirectory), no file was handled by the callback,
                    // the count buffer was zero, and no age filter applied.
                    if (this.progressListener != null && !deepFound && countBuffer[0] == 0L && entryCount > 20 && byteDelta == entryCount && entry.total <= 0) {
                        // The walk state at this point is stored with the directory, so later
                        // cache hits restore the flag and depth code seen so far.
                        this.progressListener.putEntry(record.file.getAbsolutePath().toLowerCase(Locale.US), byteDelta, fileDelta, maxDepth, hasHidden);
                    }
                    continue;
                }

                // An unreadable root of a hidden entry marks it new and returns all-zero
                // statistics; other unreadable folders count as one item.
                if (dirCount == 1L && entry.isHidden) {
                    entry.isNew = true;
                    return stat;
                }
                ++totalCount;
            } else {
                break;
            }
        }

        stat.depth = maxDepth;
        stat.hidden = hasHidden;
        // maxSize carries the item count and minSize the byte total; scanPath adds them to the
        // entry's lastModified and createdTime.
        stat.maxSize = totalCount;
        stat.minSize = totalBytes;

        if (entry.isHidden && entry.isNew) {
            if (markedNew) {
                // The root path is recorded only if this walk found a subdirectory or file for the
                // hidden entry.
                if (entry.categories == null) {
                    entry.categories = new ArrayList();
                }
                entry.categories.add(rootPath.toLowerCase(Locale.US));
            }

            // A new hidden entry in state 0 whose walk set the flag gets state 1 and a localized
            // label, with a built-in fallback text.
            if (entry.state == 0 && stat.hidden) {
                entry.state = 1;
                entry.displayName = ApkFileUtils.getString(this.context, "clear_sdk_uninstalled_media", "媒体文件");
            }
        }

        return stat;
    }

    @Override
    public void cancel() {
        // Read once into a local, since queryDatabase's finally block may set the field to null at
        // the same time; with no query running only the base cancel runs.
        JunkFileIndex helper = this.dbHelper;
        if (helper != null) {
            helper.cancelled = true;
        }
        super.cancel();
    }

    /**
     * Builds a map from lowercased rule name to CacheRule, first from the index's rule map and
     * then from the results; a later rule with the same lowercased name replaces an earlier one,
     * so result entries override index rules. Index errors are ignored, and the index is always
     * closed when it was opened.
     */
    public void buildResultMap(ArrayList results) {
        HashMap map = new HashMap();
        JunkFileIndex db = null;
        try {
            db = new JunkFileIndex(this.context);
            HashMap ampRules = db.buildAmpMap();
            if (ampRules != null) {
                for (Map.Entry entry : (Set<Map.Entry>) ampRules.entrySet()) {
                    CacheRule rule = new CacheRule((String) entry.getKey(), (String) entry.getValue(),
                        (String) entry.getKey(), null);
                    map.put(rule.name.toLowerCase(Locale.US), rule);
                }
            }
        } catch (Exception e) {
        } finally {
            if (db != null) {
                db.close();
            }
        }

        for (FileEntry entry : (ArrayList<FileEntry>) results) {
            String displayName;
            CacheRule rule;
            // Parents add a rule per child, with hidden children getting a null name, plus one per
            // expanded item for wildcard paths. They add a rule for their own path only when no
            // child shares it.
            if (entry.children != null && entry.children.size() > 0) {
                ArrayList nameList = new ArrayList();
                for (FileEntry child : (List<FileEntry>) entry.children) {
                    displayName = child.displayName;
                    if (child.isHidden) {
                        displayName = null;
                    }
                    if (child.relativePath.contains("*") && child.items != null) {
                        for (String item : (ArrayList<String>) child.items) {
                            rule = new CacheRule(item, displayName, entry.displayName, entry.path);
                            map.put(rule.name.toLowerCase(Locale.US), rule);
                            nameList.add(child.relativePath);
                        }
                    }
                    rule = new CacheRule(child.relativePath, displayName, entry.displayName, entry.path);
                    map.put(rule.name.toLowerCase(Locale.US), rule);
                    nameList.add(child.relativePath);
                }
                if (!nameList.contains(entry.relativePath)) {
                    rule = new CacheRule(entry.relativePath, null, entry.displayName, null);
                    map.put(rule.name.toLowerCase(Locale.US), rule);
                }
                continue;
            }
            // Leaves pass their relative path both as the rule's name and as its third argument.
            rule = new CacheRule(entry.relativePath, entry.displayName, entry.relativePath, entry.path);
            map.put(rule.name.toLowerCase(Locale.US), rule);
        }
        this.resultMap = map;
    }
}
