/*
 * Plain holder of scan items, groups, paths, optional sizes, and a position that starts at -1.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class ScanResultInfo {

    public List items;
    public Map groups;

    public List paths;

    public int position = -1;

    public long[] sizes = null;
}
