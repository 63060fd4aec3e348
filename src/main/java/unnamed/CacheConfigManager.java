/*
 * Keeps per-item cleanup settings as semicolon-separated lines in a file under the app's files
 * directory, and answers whether a scanned FileEntry is enabled. loadFromFile parses the file into
 * buckets of FileEntry keyed by type. saveCacheItems merges new entries into those buckets and
 * rewrites the whole file from the locked ones. reload turns the buckets into per-type lists of
 * relative paths, which isItemEnabled and refreshItemState look up. getInstance rebuilds the
 * instance whenever the file's modification time differs from the one this class last read or
 * wrote.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CacheConfigManager {
    private static final String TAG = CacheConfigManager.class.getSimpleName();
    private static CacheConfigManager instance;
    /**
     * Static so it outlives a rebuilt instance, letting getInstance compare the file's current
     * modification time against the last one this class saw.
     */
    private static long lastModifiedTime;
    private final Context context;
    /**
     * Entries loaded from the file or passed to saveCacheItems, grouped by mapTypeKey of their
     * kind; null until the first entry is put.
     */
    private SparseArray cacheItemsByType = null;
    /**
     * Case-insensitive whitelists held only in memory; nothing here loads or saves them, so an
     * instance rebuilt by getInstance starts with both null.
     */
    private List prefixWhitelist = null;
    private List exactWhitelist = null;
    /**
     * appCacheList through type369List hold relative paths (File.separator for an empty one) and
     * are filled only by reload; until then each is null and isItemEnabled answers false.
     */
    private List appCacheList = null;
    private List residualList = null;
    private List type34List = null;
    private List type35List = null;
    private List type33List = null;
    private List type322List = null;
    private List type361List = null;
    private List type362List = null;
    private List type363List = null;
    private List type364List = null;
    private List type365List = null;
    private List type369List = null;
    /**
     * Maps relativePath to entry for hidden entries that getPathsForType gathers for types 321 and
     * 33; reset on every reload.
     */
    private HashMap flaggedPaths = null;
    private ApkPathIndex scanRules;

    private CacheConfigManager(Context context) {
        this.context = context;
        this.loadFromFile();
    }

    /**
     * Locks on the class so concurrent callers share one instance. File.lastModified gives 0 for a
     * missing file, so with no file both times stay 0 and the instance is kept. Once the file's
     * time changes, the next call builds a fresh instance, keeping that call's context, and the
     * new instance has not run reload.
     */
    public static CacheConfigManager getInstance(Context context) {
        synchronized (CacheConfigManager.class) {
            if (instance == null) {
                instance = new CacheConfigManager(context);
            } else {
                long modTime = new File(context.getFilesDir(), "o_c_u_w").lastModified();
                if (lastModifiedTime != modTime) {
                    instance = new CacheConfigManager(context);
                }
            }
            return instance;
        }
    }

    public List getPrefixWhitelist() {
        return this.prefixWhitelist;
    }

    public void addPrefixWhitelist(String value) {
        if (!TextUtils.isEmpty(value)) {
            if (prefixWhitelist == null) {
                this.prefixWhitelist = new ArrayList();
            }
            this.prefixWhitelist.add(value);
        }
    }

    public void addExactWhitelist(String value) {
        if (!TextUtils.isEmpty(value)) {
            if (exactWhitelist == null) {
                this.exactWhitelist = new ArrayList();
            }
            this.exactWhitelist.add(value);
        }
    }

    public void removePrefixWhitelist(String value) {
        if (!TextUtils.isEmpty(value) && prefixWhitelist != null) {
            this.prefixWhitelist.remove(value);
        }
    }

    public void removeExactWhitelist(String value) {
        if (!TextUtils.isEmpty(value) && exactWhitelist != null) {
            this.exactWhitelist.remove(value);
        }
    }

    /**
     * Case-insensitive prefix test: with "Download/" listed, "download/a.txt" matches. A null path
     * or a null list gives false.
     */
    public final boolean matchesPrefixWhitelist(String path) {
        if (prefixWhitelist != null && path != null) {
            String lowerPath = path.toLowerCase();
            Iterator iterator = prefixWhitelist.iterator();

            while (iterator.hasNext()) {
                String candidate = (String) iterator.next();
                if (lowerPath.startsWith(candidate.toLowerCase())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Same as the prefix test, but the whole lowercased path must equal a lowercased entry.
     */
    public final boolean matchesExactWhitelist(String path) {
        if (exactWhitelist != null && path != null) {
            String lowerPath = path.toLowerCase();
            Iterator iterator = exactWhitelist.iterator();

            while (iterator.hasNext()) {
                String candidate = (String) iterator.next();
                if (lowerPath.equals(candidate.toLowerCase())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Prefix test against the relative paths reload gathered for type 34, so it gives false until
     * reload has run.
     */
    public final boolean matchesType34Prefix(String path) {
        if (type34List != null && path != null) {
            String lowerPath = path.toLowerCase();
            Iterator iterator = type34List.iterator();

            while (iterator.hasNext()) {
                String candidate = (String) iterator.next();
                if (lowerPath.startsWith(candidate.toLowerCase())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Type 32 gathers several buckets into a new list. Its 321 part, a bucket that also holds
     * kinds 33 and 324, is filtered by getItemsOfType. Any other type returns getItemsOfType's
     * list, which for types other than 321 and 33 is the stored bucket itself. Never returns null.
     */
    public synchronized List getCacheItems(int type) {
        List result;
        if (32 == type) {
            result = new ArrayList();
            this.addItemsOfType(result, 32);
            this.addItemsOfType(result, 321);
            this.addItemsOfType(result, 323);
            this.addItemsOfType(result, 322);
            this.addItemsOfType(result, 36);
            this.addItemsOfType(result, 361);
            this.addItemsOfType(result, 362);
            this.addItemsOfType(result, 363);
            this.addItemsOfType(result, 364);
            this.addItemsOfType(result, 365);
            this.addItemsOfType(result, 369);
        } else {
            result = this.getItemsOfType(type);
        }

        if (result != null && result.size() > 0) {
            result = this.filterIgnoredItems(result);
        }

        return result == null ? new ArrayList(0) : result;
    }

    /**
     * Drops kind-324 entries whose first path no longer exists; entries with no paths or an empty
     * first path stay. Removal goes through the iterator, so the list passed in is itself changed
     * and returned.
     */
    private List filterIgnoredItems(List items) {
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            FileEntry entry = (FileEntry) iterator.next();
            if (entry.kind == 324 && entry.paths != null && entry.paths.size() > 0 && !TextUtils.isEmpty((CharSequence) entry.paths.get(0)) && !ApkFileUtils.pathExists(this.context, (String) entry.paths.get(0))) {
                iterator.remove();
            }
        }

        return items;
    }

    /**
     * Each entry is merged through putItem first, then every locked entry in every bucket is
     * written, so the file is rebuilt in full on each call. Kinds 32, 33, 321, 323 and 324 write
     * type;paths;relativePath;displayName;locked;label;hidden. Kinds 34 and 35 and the 36 group
     * leave paths and displayName empty, and 362 and 364 leave only paths empty.
     */
    public synchronized void saveCacheItems(List items) {
        if (items != null) {
            List snapshot = new ArrayList(items);
            Iterator iterator = snapshot.iterator();

            while (iterator.hasNext()) {
                FileEntry entry = (FileEntry) iterator.next();
                this.putItem(entry.kind, entry);
            }

            PackageManager packageManager = this.context.getPackageManager();
            ArrayList output = new ArrayList();
            ArrayList appCacheRelativePaths = null;
            int count = this.cacheItemsByType == null ? 0 : this.cacheItemsByType.size();

            for (int i = 0; i < count; ++i) {
                int key = this.cacheItemsByType.keyAt(i);
                List list = (List) this.cacheItemsByType.valueAt(i);
                if (list != null) {
                    for (int j = 0; j < list.size(); ++j) {
                        FileEntry entry = (FileEntry) list.get(j);
                        // Unlocked entries are not written; pruneDisabledItems below also drops
                        // them from memory.
                        if (entry.locked) {
                            switch (entry.kind) {
                                case 32:
                                case 33:
                                case 321:
                                case 323:
                                case 324:
                                    // Example: paths [/a, /b] build "+/a+/b", then the leading '+'
                                    // is cut to give "/a+/b", which loadFromFile splits back on
                                    // '+'.
                                    String joinedPaths = "";
                                    if (entry.paths != null) {
                                        Iterator pathIterator = entry.paths.iterator();
                                        while (pathIterator.hasNext()) {
                                            joinedPaths = joinedPaths + "+" + (String) pathIterator.next();
                                        }
                                        if (joinedPaths.startsWith("+")) {
                                            joinedPaths = joinedPaths.substring(1);
                                        }
                                    }

                                    // The label becomes field 5, which loadFromFile reads back
                                    // into primaryPath. For kinds 321, 324 and 32 it is the app
                                    // label looked up by entry.path, falling back to primaryPath
                                    // when that is empty or equal to entry.path.
                                    String label = "";
                                    if (entry.kind == 321 || entry.kind == 324 || entry.kind == 32) {
                                        label = AppInfoUtils.getAppLabel(entry.path, packageManager);
                                    }

                                    if (TextUtils.isEmpty(label)) {
                                        label = entry.primaryPath;
                                    } else {
                                        if (label.equals(entry.path)) {
                                            label = entry.primaryPath;
                                        }

                                        // When a label was found, the bucket slot is replaced by a
                                        // copy of the entry. If copying throws, break leaves the
                                        // switch and no line is written for this entry.
                                        FileEntry clone;
                                        try {
                                            clone = entry.copy();
                                        } catch (CloneNotSupportedException ignored) {
                                            break;
                                        }

                                        list.set(j, clone);
                                    }

                                    if (label == null) {
                                        label = "";
                                    }

                                    // Kind 324 keeps its own number while the others take the
                                    // bucket key, so a kind-33 entry stored in bucket 321 is
                                    // written, and later read back, as 321.
                                    int line_type = entry.kind == 324 ? entry.kind : key;
                                    output.add(line_type + ";" + joinedPaths + ";" + entry.relativePath + ";" + entry.displayName + ";" + (entry.locked ? 1 : 0) + ";" + label + ";" + (entry.isHidden ? 1 : 0));

                                    if (entry.relativePath != null && entry.path != null) {
                                        String lowerRelativePath = entry.relativePath.toLowerCase(Locale.US);
                                        // relativePath and entry.path are both lowercased for the comparison.
                                        // The part after AppSystemCacheCleaner.androidDataLength
                                        // is handed to AppSystemCacheCleaner.
                                        if (lowerRelativePath.startsWith("android/data/" + entry.path.toLowerCase(Locale.US) + "/cache")) {
                                            if (appCacheRelativePaths == null) {
                                                appCacheRelativePaths = new ArrayList(2);
                                            }

                                            appCacheRelativePaths.add(lowerRelativePath.substring(AppSystemCacheCleaner.androidDataLength));
                                        }
                                    }
                                    break;
                                case 34:
                                case 35:
                                    // Five fields with inner empty ones; String.split keeps inner
                                    // empty strings, so loadFromFile still finds locked at index 4
                                    // and accepts the line.
                                    output.add(key + ";;" + entry.relativePath + ";;" + (entry.locked ? 1 : 0));
                                    break;
                                case 36:
                                case 322:
                                case 361:
                                case 363:
                                case 365:
                                case 369:
                                    // An empty relativePath writes an empty field, which
                                    // loadFromFile stores as empty and later lookups treat as
                                    // File.separator.
                                    if (TextUtils.isEmpty(entry.relativePath)) {
                                        output.add(key + ";;;;" + (entry.locked ? 1 : 0));
                                    } else {
                                        output.add(key + ";;" + entry.relativePath + ";;" + (entry.locked ? 1 : 0));
                                    }
                                    break;
                                case 362:
                                case 364:
                                    output.add(key + ";;" + entry.relativePath + ";" + entry.displayName + ";" + (entry.locked ? 1 : 0));
                            }
                        }
                    }
                }
            }

            // Drops unlocked entries from memory before writing, then records the new modification
            // time so getInstance does not rebuild the instance because of this class's own write.
            this.pruneDisabledItems();
            CacheFileIO.writeLines(new File(this.context.getFilesDir(), "o_c_u_w").getAbsolutePath(), output);
            File updatedFile = new File(this.context.getFilesDir(), "o_c_u_w");
            lastModifiedTime = updatedFile.lastModified();
            if (appCacheRelativePaths != null) {
                AppSystemCacheCleaner.appendCacheList(this.context, appCacheRelativePaths);
            }
        }
    }

    /**
     * Picks the path list for the entry's kind and reports whether the key is in it. Kinds 34 and
     * 35 look up category instead of relativePath. Kinds 321 and 324 share appCacheList, which
     * reload merged with the type 33 paths. Kinds with no case, such as 32 and 36, and lists not
     * yet built give false.
     */
    public synchronized boolean isItemEnabled(FileEntry entry) {
        String key = entry.relativePath;
        List list;
        switch (entry.kind) {
            case 33:
                list = this.type33List;
                break;
            case 34:
                list = this.type34List;
                key = entry.category;
                break;
            case 35:
                list = this.type35List;
                key = entry.category;
                break;
            case 321:
            case 324:
                list = this.appCacheList;
                break;
            case 322:
                list = this.type322List;
                break;
            case 323:
                list = this.residualList;
                break;
            case 361:
                list = this.type361List;
                break;
            case 362:
                list = this.type362List;
                break;
            case 363:
                list = this.type363List;
                break;
            case 364:
                list = this.type364List;
                break;
            case 365:
                list = this.type365List;
                break;
            case 369:
                list = this.type369List;
                break;
            default:
                list = null;
        }

        if (list == null) {
            return false;
        } else {
            if (TextUtils.isEmpty(key)) {
                key = File.separator;
            }

            boolean selected = list.contains(key);
            // A path recorded in flaggedPaths counts as enabled only when the entry being checked
            // is also hidden.
            if (selected && this.flaggedPaths != null && this.flaggedPaths.containsKey(key)) {
                selected = entry.isHidden;
            }

            return selected;
        }
    }

    /**
     * A parent with children sets each child's locked from isItemEnabled and calls updateChecked.
     * The parent is selected only when every child ends up selected, so 2 of 3 leaves it
     * unselected. A leaf is refreshed the same way, and a kind-33 leaf with createdTime 0 is
     * forced to selected.
     */
    public static void refreshItemState(FileEntry entry, CacheConfigManager manager) {
        boolean selected = false;
        if (entry.children != null && entry.children.size() > 0) {
            ArrayList children = new ArrayList(entry.children);
            int selectedCount = 0;
            Iterator iterator = children.iterator();

            while (iterator.hasNext()) {
                FileEntry child = (FileEntry) iterator.next();
                child.locked = manager.isItemEnabled(child);
                child.updateChecked();
                if (child.selected) {
                    ++selectedCount;
                }
            }

            if (selectedCount == children.size()) {
                selected = true;
            }

            entry.selected = selected;
        } else {
            entry.locked = manager.isItemEnabled(entry);
            entry.updateChecked();
            if (33 == entry.kind && entry.createdTime == 0L) {
                entry.selected = true;
            }
        }
    }

    /**
     * Returns a fresh list of the type's relative paths. Hidden entries go into flaggedPaths only
     * for types 321 and 33, and only after reload has created the map.
     */
    private List getPathsForType(int type) {
        List items = this.getCacheItems(type);
        List paths;
        if (items != null) {
            paths = new ArrayList();

            FileEntry entry;
            // An empty relativePath is listed as File.separator, the key isItemEnabled looks it up under.
            for (Iterator iterator = items.iterator(); iterator.hasNext(); paths.add(TextUtils.isEmpty(entry.relativePath) ? File.separator : entry.relativePath)) {
                entry = (FileEntry) iterator.next();
                boolean trackFlags = type == 321 || type == 33;
                if (trackFlags && entry.isHidden && this.flaggedPaths != null) {
                    this.flaggedPaths.put(entry.relativePath, entry);
                }
            }
        } else {
            paths = null;
        }

        return paths == null ? null : new ArrayList(paths);
    }

    /**
     * Rebuilds every lookup list from the buckets and must run before isItemEnabled can give true.
     * flaggedPaths is reset first because getPathsForType(33) fills it. After the merge,
     * appCacheList and type33List are one list: the type 32 paths followed by the type 33 ones.
     */
    public synchronized void reload() {
        this.flaggedPaths = new HashMap();
        this.appCacheList = this.getPathsForType(32);
        this.residualList = this.getPathsForType(323);
        this.type34List = this.getPathsForType(34);
        this.type35List = this.getPathsForType(35);
        this.type33List = this.getPathsForType(33);
        if (this.appCacheList != null) {
            if (this.type33List != null) {
                this.appCacheList.addAll(this.type33List);
            }

            this.type33List = this.appCacheList;
        } else {
            this.appCacheList = this.type33List;
        }

        this.type322List = this.getPathsForType(322);
        this.type361List = this.getPathsForType(361);
        this.type362List = this.getPathsForType(362);
        this.type363List = this.getPathsForType(363);
        this.type364List = this.getPathsForType(364);
        this.type365List = this.getPathsForType(365);
        this.type369List = this.getPathsForType(369);
        this.scanRules = ApkFileUtils.buildApkPathIndex(this.context);
    }

    private void addItemsOfType(List result, int type) {
        List items = this.getItemsOfType(type);
        if (items != null) {
            result.addAll(items);
        }

    }

    /**
     * Types 321 and 33 both read bucket 321 and filter a copy, walking backwards so removal by
     * index skips nothing. An entry exists if any of its paths exists or its path list is null or
     * empty. Type 321 keeps entries that exist and are not hidden, and type 33 keeps entries that
     * do not exist and are not kind 324.
     */
    private List getItemsOfType(int type) {
        List items = null;
        if (this.cacheItemsByType != null) {
            items = (List) this.cacheItemsByType.get(mapTypeKey(type));
        }

        if (items != null && (type == 321 || type == 33)) {
            items = new ArrayList(items);

            for (int i = items.size() - 1; i >= 0; --i) {
                FileEntry entry = (FileEntry) items.get(i);
                boolean hidden = entry.isHidden;
                boolean exists = false;
                List paths = entry.paths;
                if (paths != null) {
                    Iterator iterator = paths.iterator();

                    while (iterator.hasNext()) {
                        String path = (String) iterator.next();
                        exists = ApkFileUtils.pathExists(this.context, path);
                        if (exists) {
                            break;
                        }
                    }

                    if (paths.size() == 0) {
                        exists = true;
                    }
                } else {
                    exists = true;
                }

                boolean remove = false;
                if (type == 321) {
                    remove = hidden || !exists;
                } else if (type == 33) {
                    remove = exists || entry.kind == 324;
                }

                if (remove) {
                    items.remove(i);
                }
            }
        }

        return items;
    }

    /**
     * Parses each non-empty line into a FileEntry and files it with putItem; lines with fewer than
     * 5 fields are skipped. Example: "321;/a+/b;android/data/x/cache;X;1;Label;0" gives paths [/a,
     * /b], kind 321, locked true, primaryPath "Label" and isHidden false.
     */
    private synchronized void loadFromFile() {
        File cacheConfigFile = new File(this.context.getFilesDir(), "o_c_u_w");
        List lines = CacheFileIO.readLines(cacheConfigFile.getAbsolutePath());
        // Recorded even when readLines returns null, so getInstance always has a value to compare
        // against.
        lastModifiedTime = cacheConfigFile.lastModified();
        if (lines != null) {
            Iterator iterator = lines.iterator();

            while (true) {
                String line;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    line = (String) iterator.next();
                } while (TextUtils.isEmpty(line));

                String[] fields = line.split(";");
                if (fields != null && fields.length >= 5) {
                    ArrayList paths = null;
                    String joinedPaths = fields[1];
                    if (!TextUtils.isEmpty(joinedPaths)) {
                        String[] pathFields = joinedPaths.split("\\+");
                        if (pathFields != null && pathFields.length > 0) {
                            paths = new ArrayList(pathFields.length);
                            String[] pathIterator = pathFields;
                            int partCount = pathFields.length;

                            for (int partIndex = 0; partIndex < partCount; ++partIndex) {
                                String part = pathIterator[partIndex];
                                paths.add(part);
                            }
                        }
                    } else {
                        // An empty paths field gives an empty list, not null, and getItemsOfType
                        // counts such an entry as existing.
                        paths = new ArrayList();
                    }

                    FileEntry entry = new FileEntry();
                    entry.paths = paths;
                    entry.relativePath = fields[2];
                    entry.displayName = fields[3];
                    entry.locked = this.parseIntSafe(fields[4]) == 1;
                    // An unparseable kind becomes -1, which putItem ignores, so the line is
                    // dropped.
                    int kind = this.parseIntSafe(fields[0]);
                    entry.kind = kind;
                    if (fields.length >= 6) {
                        entry.primaryPath = fields[5];
                    }

                    if (fields.length >= 7) {
                        entry.isHidden = this.parseIntSafe(fields[6]) == 1;
                    }

                    // a leading marker entry flags the item as hidden
                    if (entry.paths != null && entry.paths.size() > 0 && "~!other@#".equals(entry.paths.get(0))) {
                        entry.isHidden = true;
                        entry.paths.remove(0);
                    }

                    // primaryPath falls back to entry.path only when the line carried no label.
                    if (TextUtils.isEmpty(entry.primaryPath) && entry.paths != null && entry.paths.size() > 0) {
                        entry.primaryPath = entry.path;
                    }

                    this.putItem(kind, entry);
                }
            }
        }
    }

    /**
     * Returns -1 when Integer.valueOf throws, as it does for null, empty or non-numeric text.
     */
    private int parseIntSafe(String value) {
        int result = -1;

        try {
            result = Integer.valueOf(value);
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Merges into a copy of the bucket, keyed by relativePath. If a stored entry has the same path
     * and the new entry is locked, the stored entry is marked locked and the new one is not added.
     * If the new entry is unlocked, the stored entry is removed and the new one appended. A null
     * relativePath never matches, so each such entry is appended. Kind -1 is ignored.
     */
    private void putItem(int kind, FileEntry entry) {
        if (kind != -1) {
            if (this.cacheItemsByType == null) {
                this.cacheItemsByType = new SparseArray();
            }

            List data = (List) this.cacheItemsByType.get(mapTypeKey(kind));
            List copy;
            if (data == null) {
                copy = new ArrayList(8);
            } else {
                copy = new ArrayList(data);
            }

            boolean found = false;
            Iterator iterator = copy.iterator();

            while (iterator.hasNext()) {
                FileEntry current = (FileEntry) iterator.next();
                if (current.relativePath != null && current.relativePath.equals(entry.relativePath)) {
                    if (entry.locked) {
                        found = true;
                        current.locked = entry.locked;
                    } else {
                        iterator.remove();
                    }
                    break;
                }
            }

            if (!found) {
                copy.add(entry);
            }

            this.cacheItemsByType.put(mapTypeKey(kind), copy);
        }
    }

    /**
     * Rebuilds the bucket array with each bucket cut down to its locked entries; emptied buckets
     * stay as empty lists.
     */
    private void pruneDisabledItems() {
        if (this.cacheItemsByType != null) {
            SparseArray newArray = new SparseArray(this.cacheItemsByType.size());
            int originalSize = this.cacheItemsByType.size();

            int count;
            for (count = 0; count < originalSize; ++count) {
                newArray.append(this.cacheItemsByType.keyAt(count), this.cacheItemsByType.valueAt(count));
            }

            count = newArray.size();

            for (int i = 0; i < count; ++i) {
                List items = (List) newArray.valueAt(i);
                if (items != null) {
                    List keephidden = new ArrayList(items.size());
                    Iterator itemIterator = items.iterator();

                    while (itemIterator.hasNext()) {
                        FileEntry entry = (FileEntry) itemIterator.next();
                        if (entry.locked) {
                            keephidden.add(entry);
                        }
                    }

                    newArray.put(newArray.keyAt(i), keephidden);
                }
            }

            this.cacheItemsByType = newArray;
        }
    }

    // types 33 and 324 are stored together with 321
    private int mapTypeKey(int value) {
        return value != 33 && value != 324 ? value : 321;
    }
}
