/*
 * Plain data holder describing one scan group: ids, title, root paths, child configs, ignore list,
 * packages, ordering, category and level.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public class ScanConfig {
    public int groupId;
    public Map extras;
    public int count;
    public int type;
    public int weight;
    public String title;
    public ArrayList paths;
    public ArrayList children;
    public int sortOrder;
    public ArrayList ignoreList;
    public java.util.List packages;
    public int category;
    public int level;
    public int labelId;
}
