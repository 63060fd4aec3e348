package unnamed;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.cloudquery.ICloudQuery;

import java.util.List;

/** The module's ICloudQuery: each call runs a fresh CloudCleanQuery. */
public class CloudQuery implements ICloudQuery {

    private final Context context;

    public CloudQuery(Context context) {
        this.context = context;
    }

    public int scanPaths(List paths) {
        return new CloudCleanQuery(context).scanPaths(paths);
    }

    public int refreshCloudData() {
        return new CloudCleanQuery(context).refreshCloudData();
    }

    /**
     * Runs one query by number: 1 refresh the rules, 2 scan paths, 3 clean by paths (with
     * extraPaths), 4 upload the installed system packages, 5 query the skip list. Returns the
     * query's result, -1 for an unknown number.
     */
    public int cloudQuery(int type, List paths, List extraPaths) {
        CloudCleanQuery query = new CloudCleanQuery(context);
        switch (type) {
        case 1:
            return query.refreshCloudData();
        case 2:
            return query.scanPaths(paths);
        case 3:
            return query.cleanByPaths(paths, extraPaths);
        case 4:
            return query.uploadInstalledPackages();
        case 5:
            return query.queryCloudSkipList();
        default:
            return -1;
        }
    }
}
