package unnamed;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.cloudquery.IClearQuery;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.ArrayList;
import java.util.Collections;

/** The module's IClearQuery: looks a folder up in the rule index, asking the server first when online. */
public class ClearQueryImpl implements IClearQuery {

    private final Context context;

    public ClearQueryImpl(Context context) {
        this.context = context;
    }

    /**
     * The rule known for path: desc is its title, bundle "pkgList" its packages. Null when no rule
     * knows the folder.
     */
    public TrashInfo queryPathSummary(String path, boolean online) {
        if (online) {
            new CloudCleanQuery(context).cleanByPaths(Collections.singletonList(path), null);
        }
        JunkFileIndex index = new JunkFileIndex(context);
        try {
            int id = index.getIdForPath(path);
            ScanConfig rule = id < 0 ? null : index.getRule(id);
            if (rule == null) {
                return null;
            }
            TrashInfo info = new TrashInfo();
            info.path = path;
            info.desc = rule.title;
            info.bundle.putStringArrayList("pkgList", rule.packages == null ? new ArrayList<String>() : new ArrayList<String>(rule.packages));
            return info;
        } finally {
            index.close();
        }
    }

    public void destroy() {
    }
}
