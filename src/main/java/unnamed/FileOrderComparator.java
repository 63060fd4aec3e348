/*
 * Sorts File objects through a raw Comparator by casting both arguments.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

// Directories before files; otherwise by name in descending order
final class FileOrderComparator implements Comparator {
    @Override
    public int compare(Object obj0, Object obj1) {
        return compareFiles((File)obj0, (File)obj1);
    }

    public int compareFiles(File first, File second) {
        // A directory against a file gives -1, and a file against a directory gives 1; any other
        // pair compares names in reverse, so "b" sorts before "a".
        return !first.isDirectory() || !second.isFile() ? (!first.isFile() || !second.isDirectory() ? second.getName().compareTo(first.getName()) : 1) : -1;
    }
}
