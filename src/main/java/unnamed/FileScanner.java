/*
 * Turns rule records held in a RecordStore into lists of matched file-system entries.
 * findPackageFiles pairs every record with every root and sends each ItemInfo by its name: "3"
 * goes to scanDirectory, while "20" and "21" go through collectByRule, which expands a
 * relative-path pattern one level at a time and hands the final directories to buildResults or
 * addPrefixedEntries. Matched children are grouped under copies of the rule item, and each child
 * is passed to the JunkFileIndex callback. The other public methods copy cached FileEntry
 * templates and rewrite their relative paths against the given roots or an entry's path.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class FileScanner {
    private static final String TAG = FileScanner.class.getSimpleName();

    private final Context context;
    /**
     * Created in the constructor as an AdpConfig; every lookup and removal in this class goes
     * through it.
     */
    private RecordStore cache = null;
    /**
     * Stays null until setCallback is called; the scans call it without a null check, so it must
     * be set before any scan that finds a match.
     */
    private JunkFileIndex callback = null;

    public FileScanner(Context context) {
        this.context = context;
        cache = new AdpConfig(context);
    }

    /**
     * Despite its name, this only passes the list to cache.removeRecords and stores nothing in the
     * scanner.
     */
    public void setPaths(List paths) {
        cache.removeRecords(paths);
    }

    public void setCallback(JunkFileIndex callback) {
        this.callback = callback;
    }

    /**
     * Returns null when paths is null or the cache has no record map; otherwise it returns a list,
     * possibly empty. Records form the outer loop and roots the inner one, so the same rule item
     * is tried under every root. Items named anything other than "3", "20" or "21" add nothing.
     */
    public List findPackageFiles(List<String> paths) {
        Map recordMap = cache.getRecordMap();
        if (paths != null && recordMap != null) {
            PackageManager packageManager = this.context.getPackageManager();
            List<ItemInfo> items = new ArrayList<>();
            for (Map.Entry entry : (Set<Map.Entry>)recordMap.entrySet()) {
                for (String root : paths) {
                    List data = (List)entry.getValue();
                    if (data != null && !data.isEmpty()) {
                        for (ItemInfo itemInfo : (List<ItemInfo>)data) {
                            if (itemInfo.name.equals("3")) {
                                // For "3" rules the record's key is used as the directory name
                                // under the root.
                                items.addAll(scanDirectory(packageManager, root, (String)entry.getKey(), itemInfo));
                            } else if (itemInfo.name.equals("20") || itemInfo.name.equals("21")) {
                                List<ItemInfo> value = collectByRule(packageManager, root, itemInfo);
                                if (value != null && !value.isEmpty()) {
                                    items.addAll(value);
                                }
                            }
                        }
                    }
                }
            }
            return items;
        } else {
            return null;
        }
    }

    /**
     * Looks under root/dirName for matches of itemInfo.url and puts every hit under a single
     * group. The group is copied from the first matched child, so it inherits that child's path
     * and kind. It returns an empty list when root is empty, the directory is missing, or nothing
     * matches.
     */
    private List<ItemInfo> scanDirectory(PackageManager packageManager, String root, String dirName, ItemInfo itemInfo) {
        ArrayList results = new ArrayList();
        if (!TextUtils.isEmpty(root) && new File(root + File.separator + dirName).exists()) {
            // Used to cut the root prefix off each match; for example, root "/sdcard" gives 7.
            int length = root.length();
            List matches = FileMatcher.match(root + File.separator + dirName, itemInfo.url);
            if (matches != null && !matches.isEmpty()) {
                ItemInfo group = null;
                for (String match : (List<String>)matches) {
                    String matchPath = findMatchingSegment(itemInfo.url, match);
                    if (matchPath != null) {
                        ItemInfo child = itemInfo.copySafely();
                        // With root "/sdcard" and match "/sdcard/Android/x", this gives
                        // "/Android/x", and the leading separator is then stripped to "Android/x".
                        String substring = match.substring(length);
                        if (substring.startsWith(File.separator)) {
                            substring = substring.substring(1);
                        }
                        child.relativePath = substring;
                        child.path = matchPath;
                        if (child.paths == null) {
                            child.paths = new ArrayList<>(2);
                        }
                        child.paths.add(matchPath);
                        // A non-empty type-3 cache value for the segment gives kind 321; otherwise
                        // the segment also becomes primaryPath and the kind is 33.
                        if (!TextUtils.isEmpty(this.cache.getValue(matchPath, 3))) {
                            child.kind = 321;
                        } else {
                            child.primaryPath = matchPath;
                            child.kind = 33;
                        }
                        if (group == null) {
                            group = child.copySafely();
                            group.label = AppInfoUtils.getAppLabel(matchPath, packageManager);
                            if (group.children == null) {
                                group.children = new ArrayList();
                            }
                        }
                        // Called before the child is added, so the callback sees the group without
                        // this child.
                        this.callback.applyFileFields(group, child, child.path, child.sourcePath);
                        group.children.add(child);
                    }
                }
                // The group's label is set by kind: path for 33, path2 for anything else.
                if (group != null && group.children != null && !group.children.isEmpty()) {
                    if (group.kind == 33) {
                        group.label = group.path;
                    } else {
                        group.label = group.path2;
                    }
                    results.add(group);
                }
            }
        }
        return results;
    }

    private List<ItemInfo> collectByRule(PackageManager packageManager, String root, ItemInfo itemInfo) {
        // Returns null unless relativePath is non-empty and the name is "20" or "21".
        if (!TextUtils.isEmpty(itemInfo.relativePath) && (itemInfo.name.equalsIgnoreCase("20") || itemInfo.name.equalsIgnoreCase("21"))) {
            boolean found = false;
            ArrayList dirs = new ArrayList();
            ArrayList nextDirs = new ArrayList();
            dirs.add(root);
            // Each separator-delimited segment is one directory level. For example, "a/<b" first
            // finds "a" under the root, then the entries starting with "b" inside each of those.
            String[] split = itemInfo.relativePath.split(File.separator);
            for (int i = 0; i < split.length; i++) {
                for (String dir : (List<String>)dirs) {
                    List matches;
                    // A segment starting with '<' is matched as a name prefix, with the '<'
                    // removed; any other segment goes to FileMatcher.match.
                    if (split[i].startsWith("<")) {
                        matches = FileMatcher.matchPrefix(dir, split[i].substring(1));
                    } else {
                        matches = FileMatcher.match(dir, split[i]);
                    }
                    if (matches != null && !matches.isEmpty()) {
                        nextDirs.addAll(matches);
                        // found becomes true if any level matched, not only the last one.
                        found = true;
                    }
                }
                // Directories are swapped between levels but not after the last one, so nextDirs
                // still holds the final level's results when it is passed on.
                if (i != split.length - 1) {
                    dirs.clear();
                    dirs.addAll(nextDirs);
                    nextDirs.clear();
                }
            }
            return buildResults(root, found, packageManager, nextDirs, itemInfo);
        }
        return null;
    }

    /**
     * Returns an empty list unless found is true and list is non-empty. For "20" it first mutates
     * the passed itemInfo itself (kind, path, paths, and possibly path2 and primaryPath), so every
     * copy made afterwards carries these values. It then builds groups in one of three ways:
     * filtering template children when selected2 is set, one group per directory when url is "*",
     * or matching url inside each directory.
     */
    private List<ItemInfo> buildResults(String root, boolean found, PackageManager packageManager, List<String> list, ItemInfo itemInfo) {
        String value;
        ArrayList results = new ArrayList();
        if (found && !list.isEmpty()) {
            if (itemInfo.name.equals("20")) {
                // path can hold several '|'-separated candidates. For example, "a|b|c" splits into
                // three; if only "b" has a type-3 cache value, value becomes "b" and kind becomes
                // 321.
                String[] split = itemInfo.path.split("\\|");
                value = null;
                for (int i = 0; i < split.length; i++) {
                    value = this.cache.getValue(split[i], 3);
                    if (!TextUtils.isEmpty(value)) {
                        itemInfo.kind = 321;
                        String appLabel = AppInfoUtils.getAppLabel(value, packageManager);
                        itemInfo.path2 = TextUtils.isEmpty(appLabel) ? itemInfo.path2 : appLabel;
                        break;
                    }
                }
                // After the loop, value holds the last lookup, so it is empty only when no
                // candidate had a cache value. In that case the first candidate is used and kind
                // is 33.
                if (TextUtils.isEmpty(value)) {
                    value = split[0];
                    itemInfo.primaryPath = itemInfo.path2;
                    itemInfo.kind = 33;
                }
                itemInfo.path = value;
                itemInfo.paths = new ArrayList();
                itemInfo.paths.add(value);
                // Each directory gets its own copy, and a template child survives only if
                // dir/relativePath exists. This branch requires the copy's children to be
                // non-null.
                if (itemInfo.selected2) {
                    for (String dir : list) {
                        ItemInfo child = itemInfo.copySafely();
                        String substring = dir.substring(root.length());
                        if (substring.startsWith(File.separator)) {
                            substring = substring.substring(1);
                        }
                        child.relativePath = substring;
                        Iterator it = child.children.iterator();
                        while (it.hasNext()) {
                            FileEntry entry = (FileEntry) it.next();
                            if (!new File(dir + File.separator + entry.relativePath).exists()) {
                                it.remove();
                            } else {
                                entry.primaryPath = child.path2;
                                entry.path = child.path;
                                entry.paths = child.paths;
                                // Prefixes the copy's relative directory; for example, "Android/x"
                                // and "cache" become "Android/x/cache".
                                entry.relativePath = child.relativePath + File.separator + entry.relativePath;
                                this.callback.applyFileFields(child, entry, entry.path, entry.sourcePath);
                            }
                        }
                        child.label = itemInfo.path2;
                        // Copies left with no existing children are dropped.
                        if (!child.children.isEmpty()) {
                            results.add(child);
                        }
                    }
                } else if (itemInfo.url.equals("*")) {
                    for (String dir : list) {
                        String relative = dir.substring(root.length());
                        if (relative.startsWith(File.separator)) {
                            relative = relative.substring(1);
                        }
                        ItemInfo group = itemInfo.copySafely();
                        ItemInfo child = itemInfo.copySafely();
                        child.relativePath = relative;
                        this.callback.applyFileFields(group, child, child.path, child.sourcePath);
                        if (group.children == null) {
                            group.children = new ArrayList<>();
                        }
                        group.children.add(child);
                        group.relativePath = relative;
                        group.label = itemInfo.path2;
                        results.add(group);
                    }
                } else {
                    for (String dir : list) {
                        List matches = FileMatcher.match(dir, itemInfo.url);
                        // A dir with no match is skipped and the remaining dirs are still scanned.
                        if (matches == null || matches.isEmpty()) {
                            continue;
                        }
                        ItemInfo group = itemInfo.copySafely();
                        // The group keeps the full directory path, while its children get
                        // root-stripped paths.
                        group.relativePath = dir;
                        for (String match : (List<String>) matches) {
                            String substring = match.substring(root.length());
                            if (substring.startsWith(File.separator)) {
                                substring = substring.substring(1);
                            }
                            ItemInfo child = itemInfo.copySafely();
                            child.relativePath = substring;
                            this.callback.applyFileFields(group, child, child.path, child.sourcePath);
                            if (group.children == null) {
                                group.children = new ArrayList();
                            }
                            group.children.add(child);
                        }
                        group.label = itemInfo.path2;
                        if (group.children != null && !group.children.isEmpty()) {
                            results.add(group);
                        }
                    }
                }
            } else if (itemInfo.name.equals("21")) {
                // "21" rules are handled only by addPrefixedEntries, which does nothing unless
                // relativePath starts with '<'.
                addPrefixedEntries(root, list, itemInfo, packageManager, results);
            }
        }
        return results;
    }

    private void addPrefixedEntries(String root, List<String> list, ItemInfo itemInfo, PackageManager packageManager, List<ItemInfo> results) {
        // Only prefix rules are handled; any other relativePath leaves results unchanged.
        if (itemInfo.relativePath.startsWith("<")) {
            String prefix = itemInfo.relativePath.substring(1);
            for (String dir : list) {
                String relative = dir.substring(root.length());
                if (relative.startsWith(File.separator)) {
                    relative = relative.substring(1);
                }
                ItemInfo group = itemInfo.copySafely();
                // The directory name minus the rule's prefix is appended to the group's path. For
                // example, rule "<com.", root "/sdcard" and dir "/sdcard/com.foo" give relative
                // "com.foo" and suffix "foo", so a path "pkg." becomes "pkg.foo".
                String suffix = relative.substring(prefix.length());
                group.relativePath = relative;
                group.path = group.path + suffix;
                group.paths = new ArrayList();
                group.paths.add(group.path);
                // With a type-3 cache value, path2 is replaced by the app label, or kept if the
                // label is empty, and kind becomes 321; otherwise path becomes primaryPath and
                // kind becomes 33.
                if (!TextUtils.isEmpty(this.cache.getValue(group.path, 3))) {
                    String appLabel = AppInfoUtils.getAppLabel(group.path, packageManager);
                    if (TextUtils.isEmpty(appLabel)) {
                        appLabel = group.path2;
                    }
                    group.path2 = appLabel;
                    group.kind = 321;
                } else {
                    group.primaryPath = group.path;
                    group.kind = 33;
                }
                boolean hasChildren = false;
                // Without selected2, a single child is made from the group only when dir/url
                // exists; its relativePath is the group's relativePath joined with url.
                if (!group.selected2) {
                    if (new File(dir + File.separator + group.url).exists()) {
                        hasChildren = true;
                        ItemInfo child = group.copySafely();
                        child.relativePath = group.relativePath + File.separator + group.url;
                        if (group.children == null) {
                            group.children = new ArrayList<>();
                        }
                        this.callback.applyFileFields(group, child, child.path, child.sourcePath);
                        group.children.add(child);
                    } else {
                        hasChildren = false;
                    }
                } else {
                    // With selected2, template children are kept only if they exist under dir, and
                    // the callback receives the group's path here, not the entry's. This branch
                    // requires children to be non-null.
                    Iterator it = group.children.iterator();
                    while (it.hasNext()) {
                        FileEntry entry = (FileEntry) it.next();
                        if (new File(dir + File.separator + entry.relativePath).exists()) {
                            entry.relativePath = group.relativePath + File.separator + entry.relativePath;
                            this.callback.applyFileFields(group, entry, group.path, entry.sourcePath);
                            hasChildren = true;
                        } else {
                            it.remove();
                        }
                    }
                }
                // A group is added only if at least one child was made or kept; its label is path
                // for kind 33, else path2.
                if (hasChildren && group.children != null && !group.children.isEmpty()) {
                    if (group.kind == 33) {
                        group.label = group.path;
                    } else {
                        group.label = group.path2;
                    }
                    results.add(group);
                }
            }
        }
    }

    // Returns the first path segment that starts with the part of the pattern before '['.
    private String findMatchingSegment(String pattern, String path) {
        // The pattern must contain '['; otherwise indexOf returns -1 and substring throws. If the
        // pattern starts with '[', the prefix is empty, so for an absolute path the empty first
        // segment before the leading separator is returned.
        String prefix = pattern.substring(0, pattern.indexOf("["));
        String[] segments = path.split(File.separator);
        if (segments != null) {
            for (String segment : segments) {
                if (segment.startsWith(prefix)) {
                    return segment;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when the cache has nothing under name; otherwise it returns copies whose
     * relativePath is used as a format string with entry.path as the argument. For example,
     * "%s/cache" with path "com.a" gives "com.a/cache". Cached templates are not changed.
     */
    public List formatEntries(String name, FileEntry entry) {
        List<FileEntry> byName = this.cache.getByName(name);
        ArrayList<FileEntry> fileEntries = null;
        if (byName != null) {
            ArrayList<FileEntry> copies = new ArrayList<>(byName.size());
            for (FileEntry fileEntry : byName) {
                try {
                    fileEntry = fileEntry.copy();
                }
                catch (CloneNotSupportedException ex) {
                    continue;
                }
                fileEntry.relativePath = String.format(fileEntry.relativePath, entry.path);
                copies.add(fileEntry);
            }
            fileEntries = copies;
        }
        return fileEntries;
    }

    /**
     * Tries the type-1 keys first, then the type-2 keys, and returns the first non-empty cache
     * value; it returns null if none is found.
     */
    public String findLabel(String groupKey) {
        List nameList = this.cache.getByNameAndType(groupKey, 1);
        if (nameList != null && !nameList.isEmpty()) {
            for (String key : (List<String>) nameList) {
                String strValue = cache.getValue(key, 1);
                if (!TextUtils.isEmpty(strValue)) {
                    return strValue;
                }
            }
        }
        List keysList = cache.getByNameAndType(groupKey, 2);
        if (keysList != null && !keysList.isEmpty()) {
            for (String key : (List<String>) keysList) {
                String strValue = cache.getValue(key, 2);
                if (!TextUtils.isEmpty(strValue)) {
                    return strValue;
                }
            }
        }
        return null;
    }

    /**
     * For each template, matches its relativePath under root/fileEntry.relativePath for every root
     * and adds a copy per new match, with the root stripped and path set to fileEntry.path.
     * Returns null both when inputs are missing and when nothing matched.
     */
    public List findMatches(String key, List<String> roots, FileEntry fileEntry) {
        List results = null;
        if (fileEntry != null && roots != null) {
            List listByKey = cache.getListByKey(key);
            if (listByKey != null) {
                for (FileEntry template : (List<FileEntry>) listByKey) {
                    // Reset for each template, so two templates can yield the same path.
                    ArrayList seen = new ArrayList(6);
                    for (String root : roots) {
                        int length = root.length();
                        List matches = FileMatcher.match(root + File.separator + fileEntry.relativePath, template.relativePath);
                        if (matches != null && matches.size() != 0) {
                            if (results == null) {
                                results = new ArrayList(3);
                            }
                            for (String match : (List<String>) matches) {
                                // Duplicates are detected on the full lowercased path, root
                                // included, so the same relative path under two different roots
                                // gives two copies.
                                String lowerCase = match.toLowerCase(Locale.US);
                                if (!seen.contains(lowerCase)) {
                                    seen.add(lowerCase);
                                    String substring = match.substring(length);
                                    if (substring.startsWith(File.separator)) {
                                        substring = substring.substring(1);
                                    }
                                    FileEntry copy;
                                    try {
                                        copy = template.copy();
                                    } catch (CloneNotSupportedException ex) {
                                        continue;
                                    }
                                    copy.relativePath = substring;
                                    copy.path = fileEntry.path;
                                    results.add(copy);
                                }
                            }
                        }
                    }
                }
            }
        }
        return results;
    }

    /**
     * Works like findMatches, but takes templates from getListByType and resolves them with
     * searchPaths. Duplicates are checked after the root is stripped, so a relative path "x/y"
     * found under both "/a" and "/b" gives only one copy.
     */
    public List findRelativeMatches(String key, List<String> roots, FileEntry fileEntry) {
        List results = null;
        if (fileEntry != null && roots != null) {
            List listByType = cache.getListByType(key);
            if (listByType != null) {
                for (FileEntry template : (List<FileEntry>) listByType) {
                    ArrayList seen = new ArrayList(6);
                    for (String root : roots) {
                        int length = root.length();
                        List found = searchPaths(root + File.separator + fileEntry.relativePath, template.relativePath);
                        if (found != null && found.size() != 0) {
                            if (results == null) {
                                results = new ArrayList(3);
                            }
                            for (String match : (List<String>) found) {
                                String substring = match.substring(length);
                                if (substring.startsWith(File.separator)) {
                                    substring = substring.substring(1);
                                }
                                String lowerCase = substring.toLowerCase(Locale.US);
                                if (!seen.contains(lowerCase)) {
                                    seen.add(lowerCase);
                                    FileEntry copy;
                                    try {
                                        copy = template.copy();
                                    } catch (CloneNotSupportedException ex) {
                                        continue;
                                    }
                                    copy.relativePath = substring;
                                    copy.path = fileEntry.path;
                                    results.add(copy);
                                }
                            }
                        }
                    }
                }
            }
        }
        return results;
    }

    // A segment starting with '<' matches names by prefix, '>' by suffix; others are literal names.
    private static List searchPaths(String path, String pattern) {
        // Starts from the single base path, and each segment replaces the whole set of candidates.
        // A prefix or suffix segment that matches nothing leaves an empty list, which is returned.
        // A literal segment with no existing child sets the list to null, which stops the loop and
        // makes the method return null.
        String[] segments = pattern.split(File.separator);
        if (segments != null) {
            List results = new ArrayList(1);
            results.add(path);
            for (String segment : segments) {
                if (results == null) {
                    break;
                }
                if (segment.startsWith("<")) {
                    results = filterByPrefix((List<String>) results, segment, true);
                } else if (segment.startsWith(">")) {
                    results = filterByPrefix((List<String>) results, segment, false);
                } else {
                    List tempResults = null;
                    for (String dir : (List<String>) results) {
                        File targetFile = new File(dir + File.separator + segment);
                        if (targetFile.exists()) {
                            if (tempResults == null) {
                                tempResults = new ArrayList(1);
                            }
                            // Literal matches are stored as absolute paths, while prefix and
                            // suffix matches are built by joining strings.
                            tempResults.add(targetFile.getAbsolutePath());
                        }
                    }
                    results = tempResults;
                }
            }
            return results;
        }
        return null;
    }

    /**
     * Lists each path's entry names through FileInfoCache.readFileNames and drops the segment's
     * first character. startsWith true keeps names beginning with the rest; false keeps names
     * ending with it. For example, ">.log" keeps "a.log". Paths whose listing is null are skipped,
     * and the result is never null.
     */
    private static List filterByPrefix(List paths, String prefix, boolean startsWith) {
        List filteredPaths = new ArrayList(1);
        for (String path : (List<String>) paths) {
            List fileNames = FileInfoCache.readFileNames(path);
            if (fileNames != null) {
                String cleanPrefix = prefix.substring(1);
                for (String fileName : (List<String>) fileNames) {
                    if (startsWith) {
                        if (fileName.startsWith(cleanPrefix)) {
                            filteredPaths.add(path + File.separator + fileName);
                        }
                    } else {
                        if (fileName.endsWith(cleanPrefix)) {
                            filteredPaths.add(path + File.separator + fileName);
                        }
                    }
                }
            }
        }
        return filteredPaths;
    }

    public List getEntries(String groupKey) {
        // Returns the cache's list for the group unchanged.
        return cache.getListByGroup(groupKey);
    }

    public List getAll() {
        return cache.getAllRecords();
    }
}
