/*
 * Plain data holder for a named group of files with level, category, label and counters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public class ClearGroup {
    public int state = 0;
    public String name;
    public int level;
    public ArrayList files;
    public Map attributes;
    public int index;
    public int count;
    public int category;
    public int labelId;
    public int altLevel;
}
