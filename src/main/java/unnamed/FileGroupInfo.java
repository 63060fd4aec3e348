/*
 * Plain holder of a TreeSet of indexes, offsets, and a lastIndex that starts at -1.
 */
package unnamed;

import java.util.TreeSet;

public class FileGroupInfo {

    public TreeSet indexes;

    public int lastIndex = -1;

    public long[] offsets;
}
