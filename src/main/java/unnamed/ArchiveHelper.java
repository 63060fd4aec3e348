package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The folder-archive rules of o_c_adp (types 7 and 8 and the '*' path modes) and the matching of a
 * rule group whose first level is "any folder" (EMPTY) against the folders of a tree.
 */
public class ArchiveHelper {

    private static ArchiveHelper instance;

    private final Set primaryNames = new HashSet();
    private final Set secondaryNames = new HashSet();
    private final Map modes = new HashMap();
    private boolean loaded;

    public static synchronized ArchiveHelper getInstance() {
        if (instance == null) {
            instance = new ArchiveHelper();
        }
        return instance;
    }

    public synchronized void addPrimaryName(String name) {
        primaryNames.add(name);
    }

    public synchronized void addSecondaryName(String name) {
        secondaryNames.add(name);
    }

    /** The mode of a '*' path (the path without its "*" prefix). */
    public synchronized void putMode(String path, Integer mode) {
        modes.put(path, mode);
    }

    /** Marks the rules as read. */
    public synchronized void onRulesLoaded() {
        loaded = true;
    }

    /**
     * The folders that match hashes one level below any folder of root: for each child of root,
     * the path below it matching all hashes. Without archive entries for the group
     * (hasArchiveEntries false) only the first match is kept.
     */
    public List matchArchive(List hashes, ScanItem2 root, FileEntry entry, boolean hasArchiveEntries) {
        List result = new ArrayList();
        if (hashes == null || hashes.isEmpty() || root == null || root.children == null) {
            return result;
        }
        for (Iterator it = root.children.iterator(); it.hasNext();) {
            String path = PathMatcher.matchWithDepth(hashes, (ScanItem2) it.next(), 0);
            if (path != null) {
                result.add(path);
                if (!hasArchiveEntries) {
                    break;
                }
            }
        }
        return result;
    }
}
