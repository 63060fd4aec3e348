package unnamed;

import java.util.ArrayList;

/**
 * The trail of PC folders a browsing screen went down, each with its last listing. A push from
 * another screen (another listener) starts a new trail; pushing the folder already on top keeps
 * the trail as it is.
 */
public class PathCache {
    private static final ArrayList<String> paths = new ArrayList<String>();
    private static final ArrayList<ArrayList> lists = new ArrayList<ArrayList>();
    private static DirListener owner;
    /** The listing of the folder getPreviousPath went back to. */
    private static ArrayList previousList;

    /** Makes path the current folder and tells the listener. */
    public static synchronized void push(String path, DirListener listener) {
        if (listener != owner) {
            paths.clear();
            lists.clear();
            owner = listener;
        }
        if (paths.isEmpty() || !path.equals(paths.get(paths.size() - 1))) {
            paths.add(path);
            lists.add(null);
        }
        listener.onPathChanged(path);
    }

    /** Keeps the listing of a folder on the trail. */
    public static synchronized void setCachedList(String path, ArrayList list) {
        int i = paths.lastIndexOf(path);
        if (i >= 0) {
            lists.set(i, list);
        }
    }

    /** The current folder, null when none. */
    public static synchronized String getTopPath() {
        return paths.isEmpty() ? null : paths.get(paths.size() - 1);
    }

    /**
     * Leaves the current folder: returns the one above it (taken off the trail too, since showing
     * it pushes it again), or null at the first folder.
     */
    public static synchronized String getPreviousPath() {
        if (paths.size() < 2) {
            return null;
        }
        paths.remove(paths.size() - 1);
        lists.remove(lists.size() - 1);
        String upper = paths.remove(paths.size() - 1);
        previousList = lists.remove(lists.size() - 1);
        return upper;
    }

    /** The listing kept for the folder getPreviousPath returned; null when it was never listed. */
    public static synchronized ArrayList getCachedList() {
        return previousList;
    }
}
