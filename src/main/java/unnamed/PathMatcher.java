package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Matches the rule index's path hashes against folders on disk. A folder is a ScanItem2 whose title
 * is its full path and whose key is ByteArrayWrapper.fromString(lower-cased folder name); a rule's
 * path is a list of such keys, one per level, where EMPTY stands for any folder. Children are
 * listed from disk the first time a match needs them.
 */
public class PathMatcher {

    /** A folder item for path with its hash key (children not listed yet). */
    private static ScanItem2 item(String path) {
        ScanItem2 item = new ScanItem2();
        item.title = path;
        item.key = ByteArrayWrapper.fromString(new File(path).getName().toLowerCase(Locale.US));
        return item;
    }

    /** The folders inside item, listed once. */
    private static List children(ScanItem2 item) {
        if (item.children == null) {
            item.children = new ArrayList();
            File[] files = new File(item.title).listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        item.children.add(item(files[i].getAbsolutePath()));
                    }
                }
            }
        }
        return item.children;
    }

    /**
     * The tree the trash scan queries: a root whose children are the storage roots, each with its
     * top-level folders listed.
     */
    public static ScanItem2 createScanItem(Context context, List packages) {
        ScanItem2 root = new ScanItem2();
        root.children = new ArrayList();
        for (Iterator it = FileUtils3.getStoragePaths(context).iterator(); it.hasNext();) {
            ScanItem2 storage = item((String) it.next());
            children(storage);
            root.children.add(storage);
        }
        return root;
    }

    /** Same as createScanItem, for all packages. */
    public static ScanItem2 buildRoot(Context context, List packages) {
        return createScanItem(context, packages);
    }

    /** A tree rooted at path; the full path of every folder it lists is added to fullPaths. */
    public static ScanItem2 buildTree(List fullPaths, String path) {
        ScanItem2 root = item(path);
        if (fullPaths != null) {
            for (Iterator it = children(root).iterator(); it.hasNext();) {
                fullPaths.add(((ScanItem2) it.next()).title);
            }
        }
        return root;
    }

    /** The path below item matching hashes[from..], or null. */
    private static String descend(List hashes, ScanItem2 item, int from) {
        if (from >= hashes.size()) {
            return item.title;
        }
        ByteArrayWrapper hash = (ByteArrayWrapper) hashes.get(from);
        for (Iterator it = children(item).iterator(); it.hasNext();) {
            ScanItem2 child = (ScanItem2) it.next();
            if (hash.equals(ByteArrayWrapper.EMPTY) || hash.equals(child.key)) {
                String path = descend(hashes, child, from + 1);
                if (path != null) {
                    return path;
                }
            }
        }
        return null;
    }

    /** The path under item (which matched the first depth hashes) matching the remaining ones. */
    public static String matchWithDepth(List hashes, ScanItem2 item, int depth) {
        if (hashes == null || item == null) {
            return null;
        }
        return descend(hashes, item, depth);
    }

    /** The first folder under any storage root of the tree matching all hashes, or null. */
    public static String matchFirst(List hashes, ScanItem2 root) {
        if (hashes == null || hashes.isEmpty() || root == null || root.children == null) {
            return null;
        }
        for (Iterator it = root.children.iterator(); it.hasNext();) {
            String path = descend(hashes, (ScanItem2) it.next(), 0);
            if (path != null) {
                return path;
            }
        }
        return null;
    }

    /** The folder under root matching all hashes, or null; a match is added to collected when given. */
    public static String matchAndCollect(List hashes, ScanItem2 root, List collected) {
        if (hashes == null || hashes.isEmpty() || root == null) {
            return null;
        }
        String path = descend(hashes, root, 0);
        if (path != null && collected != null) {
            collected.add(path);
        }
        return path;
    }
}
