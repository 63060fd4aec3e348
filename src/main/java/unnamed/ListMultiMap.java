package unnamed;

import com.qihoo.wifi.fragment.ScanAccessPointFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListMultiMap {
    final ScanAccessPointFragment fragment;

    private final HashMap map;

    private ListMultiMap(ScanAccessPointFragment fragment) {
        this.fragment = fragment;

        this.map = new HashMap();
    }

    // Accessor constructor; the listener argument is not used.
    public ListMultiMap(ScanAccessPointFragment fragment, ScanAccessPointItemListener listener) {
        this(fragment);
    }

    /**
     * Each key maps to a list of values. The first put for a key creates a list of capacity 3.
     * Duplicates are kept in insertion order.
     */
    public void put(Object key, Object value) {
        List list = (List) this.map.get(key);

        if (list == null) {
            list = new ArrayList(3);

            this.map.put(key, list);
        }

        list.add(value);
    }

    /**
     * The values put under key, in insertion order, or null when there are none.
     */
    public List get(Object key) {
        return (List) this.map.get(key);
    }
}
