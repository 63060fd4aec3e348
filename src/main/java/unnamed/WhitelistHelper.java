/*
 * Converts between whitelist info objects and the shared ProcessClearSettings store, which maps
 * package names to integer flags. Entries of type 6 are routed to the store's special add and
 * remove calls instead of the flag map.
 */
package unnamed;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.whitelist.WhitelistInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WhitelistHelper {

    private static final String TAG = WhitelistHelper.class.getSimpleName();
    private Context context;
    private ProcessClearSettings whitelistStore;

    public WhitelistHelper(Context context) {
        this.context = context;
        this.whitelistStore = ProcessClearSettings.getInstance(this.context);
    }

    /**
     * Builds a new list with one entry per key returned by getAll, casting each value to an
     * Integer flag.
     */
    public List getWhitelist() {
        Map entries = this.whitelistStore.getAll();
        List whitelist = new ArrayList();
        Iterator keyIterator = entries.keySet().iterator();

        while (keyIterator.hasNext()) {
            String packageName = (String) keyIterator.next();
            WhitelistInfo info = new WhitelistInfo();
            info.packageName = packageName;
            info.flag = (Integer) entries.get(packageName);
            whitelist.add(info);
        }

        return whitelist;
    }

    public void add(WhitelistInfo info) {
        if (6 == info.type) {
            this.whitelistStore.addSpecial(info.packageName);
        } else {
            WhitelistEntry entry = new WhitelistEntry();
            entry.packageName = info.packageName;
            // Flags are normalized: 0 stays 0 and any other value is stored as 1.
            entry.flag = info.flag == 0 ? 0 : 1;
            this.whitelistStore.add(entry);
        }

    }

    public void remove(WhitelistInfo info) {
        // Removal must use the same type as add, since type 6 goes only to the special removal.
        if (6 == info.type) {
            this.whitelistStore.removeSpecial(info.packageName);
        } else {
            this.whitelistStore.remove(info.packageName);
        }

    }

    public void clear() {
        this.whitelistStore.clear(this.context);
    }
}
