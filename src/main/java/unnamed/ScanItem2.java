/*
 * Mutable tree node holding text fields, a ByteArrayWrapper key and an optional list of child
 * nodes. reset clears the node and every descendant, depth first, before dropping the list, and
 * copy makes a copy of the node without its children.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class ScanItem2 {
    public String title;
    public ByteArrayWrapper key;
    public String subtitle;
    public String detail;
    public List children;

    public ScanItem2() {
        title = "";
        key = new ByteArrayWrapper();
        subtitle = "";
        detail = "";
        children = null;
    }

    public void reset() {
        title = "";
        key.clear();
        subtitle = "";
        detail = "";
        if (null != children) {
            Iterator iter = children.iterator();
            while (iter.hasNext()) {
                ScanItem2 item = (ScanItem2) iter.next();
                item.reset();
            }
            children.clear();
        }
        children = null;
    }

    public ScanItem2 copy() {
        ScanItem2 newItem = new ScanItem2();
        newItem.title = title;
        // The new key points to the same byte array as this key rather than to a copy, so changing
        // the array's contents affects both items.
        newItem.key.setBytes(key.getBytes());
        newItem.subtitle = subtitle;
        newItem.detail = detail;
        newItem.children = null;
        return newItem;
    }
}
