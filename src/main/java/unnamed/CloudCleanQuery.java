/*
 * Runs cloud cleaning queries for a context. Local paths, the skip list from ApkFileUtils, file
 * digests and optional log data are packed into request objects and passed to inherited
 * CleanQueryManager steps: checkPathsOnServer, refreshCommonPaths, submitSoftwareList, uploadPaths
 * and getPreinstallInfo. cleanByPathsAndPackages, scanPaths and refreshCloudData first call
 * prepareDatabase, which re-runs initConfig, so the database name, locale and request parameters
 * are rebuilt on every call. Public methods return 1 on success and -1 on an exception or a failed
 * step. The clean and scan methods can instead return a position copied back from a failed step's
 * request object.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.opti.clear.db.dex.LaunchApps;
import com.qihoo360.plugin.clear.ClearModule;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONObject;

public class CloudCleanQuery extends CleanQueryManager {
    public static final String TAG;

    static {
        TAG = CloudCleanQuery.class.getSimpleName();
    }

    public CloudCleanQuery(Context context) {
        super(context);
        // The native library load is attempted once for each instance, before any query method can
        // run.
        NativeBridge.tryLoadNativeLib(context);
    }

    public int cleanByPaths(List paths, List extraPaths) {
        // A null launch-link list is passed on, so refreshCommonPaths gets a null paths field.
        return this.cleanByPathsAndPackages(paths, extraPaths, null);
    }

    public int cleanByPathsAndPackages(List paths, List extraPaths, List launchLinks) {
        int ret;
        try {
            ret = 1;
            this.prepareDatabase();
            // When paths is null, toPathSet returns the skip list. A non-null but empty list gives
            // an empty set instead.
            TreeSet unknownPaths = this.toPathSet(paths);
            FileGroupInfo fileGroups = new FileGroupInfo();
            fileGroups.indexes = unknownPaths;
            // A single-element array the server step can write into. The later steps run only
            // while its value stays 0.
            fileGroups.offsets = new long[]{0};
            if(!this.checkPathsOnServer(fileGroups)) {
                // On failure the result is the lastIndex that checkPathsOnServer left in the
                // request object.
                ret = fileGroups.lastIndex;
            }
            else {
                // Explicit paths replaced the skip list in the first query, so the skip list is
                // sent in a second query. When paths was null, the first query already used the
                // skip list and no retry is made.
                boolean retryWithSkipList = paths != null && fileGroups.offsets[0] == 0L;
                if(retryWithSkipList) {
                    fileGroups.indexes = this.getSkipList();
                    if(!this.checkPathsOnServer(fileGroups)) {
                        return fileGroups.lastIndex;
                    }
                }

                if(fileGroups.offsets[0] == 0L) {
                    ArrayList fileDigests = FileUtils3.getFileDigests(this.context);
                    Map httpUrlParams = this.buildParams(extraPaths);
                    String cid = CloudCleanQuery.getCid(this.context);
                    if(!TextUtils.isEmpty(cid)) {
                        httpUrlParams.put("cid", cid);
                    }

                    ScanResultInfo scanResultInfo = new ScanResultInfo();
                    scanResultInfo.items = fileDigests;
                    scanResultInfo.groups = httpUrlParams;
                    // This is the same array object as fileGroups.offsets, so refreshCommonPaths
                    // sees the value left by the path checks.
                    scanResultInfo.sizes = fileGroups.offsets;
                    scanResultInfo.paths = launchLinks;
                    if(!this.refreshCommonPaths(scanResultInfo)) {
                        ret = scanResultInfo.position;
                    }
                    else {
                        // The logs that buildParams read into the request are deleted only after a
                        // successful refresh. After a failure they stay for the next attempt.
                        this.reportStatistics();
                    }
                }
            }
        }
        catch(Exception e) {
            // Any exception, including one from prepareDatabase, maps to -1.
            ret = -1;
        }

        return ret;
    }

    public int scanPaths(List paths) {
        int ret;
        try {
            // Output slot for refreshCommonPaths. Cleaning continues only if it is still 0
            // afterwards.
            long[] fileReturnSizes = new long[]{0};
            this.prepareDatabase();
            ArrayList fileDigests = FileUtils3.getFileDigests(this.context);
            // The scanned paths go into the request as tct_paths when the data upload switch is
            // on.
            Map httpUrlParams = this.buildParams(paths);
            String cid = CloudCleanQuery.getCid(this.context);
            if(!TextUtils.isEmpty(cid)) {
                httpUrlParams.put("cid", cid);
            }

            ScanResultInfo scanResultInfo = new ScanResultInfo();
            scanResultInfo.items = fileDigests;
            scanResultInfo.groups = httpUrlParams;
            scanResultInfo.sizes = fileReturnSizes;
            // This list is passed as the paths field of both refresh calls: this one and the
            // nested one in cleanByPathsAndPackages. applyLaunchConfig then reads it after both
            // calls.
            ArrayList extraCommonPaths = new ArrayList();
            scanResultInfo.paths = extraCommonPaths;
            if(!this.refreshCommonPaths(scanResultInfo)) {
                ret = scanResultInfo.position;
            }
            else {
                if(fileReturnSizes[0] == 0) {
                    // A null paths argument makes the nested call query with the skip list. The
                    // scanned paths are sent again as extraPaths, and prepareDatabase runs a
                    // second time.
                    ret = this.cleanByPathsAndPackages(null, paths, extraCommonPaths);
                }
                else {
                    ret = 1;
                }

                this.applyLaunchConfig(extraCommonPaths);
                // The result can come from the nested clean call, which reports on its own success
                // too.
                if(ret == 1) {
                    this.reportStatistics();
                }
            }
        }
        catch(Exception e) {
            ret = -1;
        }

        return ret;
    }

    public int uploadInstalledPackages() {
        int ret = -1;
        try {
            // A failed package query yields an empty set here, which leads to a null broadcast.
            TreeSet packageNames = this.getSystemPackages();
            if(packageNames.size() == 0) {
                // A broadcast is sent even when there is nothing to send, with a null payload. The
                // method still returns -1 in that case.
                this.broadcastData(null);
            }
            else {
                byte[] sentData = this.getPreinstallInfo(packageNames);
                if(sentData == null) {
                    this.broadcastData(null);
                }
                else {
                    this.broadcastData(sentData);
                    ret = 1;
                }
            }
        }
        catch(Exception e) {
        }

        return ret;
    }

    public int refreshCloudData() {
        int ret = -1;
        try {
            this.prepareDatabase();
            // Throwable is caught rather than Exception, so errors such as a failed native call
            // also become -1.
            if(this.submitSoftwareList((List) null)) {
                ret = 1;
            }
        }
        catch(Throwable e) {
        }

        return ret;
    }

    public int queryCloudSkipList() {
        int ret = -1;
        try {
            // No prepareDatabase call happens here, so the configuration from an earlier call is
            // used as it stands.
            if(this.uploadPaths(this.getSkipList())) {
                ret = 1;
            }
        }
        catch(Exception e) {
        }

        return ret;
    }

    private void applyLaunchConfig(List links) {
        boolean achieved = false;
        if(links != null && links.size() > 0) {
            Iterator iterator = links.iterator();
            while(iterator.hasNext()) {
                Link link = (Link)iterator.next();
                if(link != null) {
                    if(TextUtils.isEmpty(link.name)) {
                        continue;
                    }

                    if(link.url == null) {
                        continue;
                    }

                    // Only links named exactly "lh_conf", with a non-empty name and a non-null
                    // url, reach LaunchApps.updateConfig. Several matching links each trigger an
                    // update, in list order.
                    if(!link.name.equals("lh_conf")) {
                        continue;
                    }

                    achieved = true;
                    LaunchApps.updateConfig(this.context, link.url);
                }
            }
        }
    }

    @Override
    protected boolean initConfig() {
        boolean useDefaultLocale = false;
        boolean result = super.initConfig();
        this.serverUrl = "https://clean-query.example/CleanQuery";
        // The database file name is built from the base name, the current language locale and the
        // international-server flag.
        this.dbName = ChunkLookup.buildFileName("o_c_m_db1.dat", ClearModule.getLangLocale(), ClearModule.isUseInterCloudQueryServer());
        this.dbKey = this.context.getFilesDir().getAbsolutePath() + File.separator + this.dbName;
        // If that file is not available, a refresh is tried. A false result or an exception falls
        // back to the name built with the default locale, and the locale field below follows that
        // choice.
        if(!ChunkLookup.isAvailable(this.context, this.dbName)) {
            try {
                if(!CacheDbStore.refresh(this.context, this.dbName, this.dbKey, null)) {
                    this.dbName = ChunkLookup.buildFileName("o_c_m_db1.dat", ClearModule.getLangLocaleDefault(), ClearModule.isUseInterCloudQueryServer());
                    this.dbKey = this.context.getFilesDir().getAbsolutePath() + File.separator + this.dbName;
                    useDefaultLocale = true;
                }
            }
            catch(Exception e) {
                this.dbName = ChunkLookup.buildFileName("o_c_m_db1.dat", ClearModule.getLangLocaleDefault(), ClearModule.isUseInterCloudQueryServer());
                this.dbKey = this.context.getFilesDir().getAbsolutePath() + File.separator + this.dbName;
                useDefaultLocale = true;
            }
        }

        this.listFileName = "o_c_p_l.dat";
        this.listFileKey = this.context.getFilesDir().getAbsolutePath() + File.separator + this.listFileName;
        // Every derived path sits directly under the app's files directory.
        this.preFilePath = this.context.getFilesDir().getAbsolutePath() + File.separator + "o_c_pre.dat";
        this.channel = ClearModule.getInstance().getDbCloudQueryProductCombo();
        this.appVersion = ClearModule.getInstance().getDbCloudQueryProductVersion();
        this.clientId = DeviceInfoUtil.getUniqueId(this.context);
        this.locale = useDefaultLocale ? ClearModule.getLangLocaleDefault() : ClearModule.getLangLocale();
        this.productId = this.getProductId();
        String cid = CloudCleanQuery.getCid(this.context);
        try {
            // Extra request JSON always carries clean_get_commonpath=1. It adds cid and the host
            // package name when they are non-empty.
            JSONObject obj = new JSONObject();
            obj.put("clean_get_commonpath", 1);
            if(!TextUtils.isEmpty(cid)) {
                obj.put("cid", cid);
            }

            String pkgName = this.context.getPackageName();
            if(!TextUtils.isEmpty(pkgName)) {
                obj.put("cleansdk_user_pkg", pkgName);
            }

            this.extraParams = obj.toString();
        }
        catch(Throwable e) {
            // The fallback string is written by hand and leaves out the package name, even when
            // one exists.
            this.extraParams = "{\"clean_get_commonpath\":1}";
            if(!TextUtils.isEmpty(cid)) {
                this.extraParams = "{\"clean_get_commonpath\":1,\"cid\":\"" + cid + "\"}";
            }
        }

        this.signKey = ContextHelper.getSignKey(this.context);
        return result;
    }

    @Override
    protected String getServerUrl() {
        String url = ClearModule.isUseInterCloudQueryServer() ? "https://clean-query-intl.example/CleanQuery" : "https://clean-query.example/CleanQuery";
        String customUrl = ClearModule.getDbCloudQueryCustomUrl();
        // A non-empty custom URL wins. Otherwise the international-server flag picks between the
        // two built-in endpoints.
        return !TextUtils.isEmpty(customUrl) ? customUrl : url;
    }

    private void prepareDatabase() {
        // initConfig runs on every prepare, so changes to locale or server settings are picked up
        // before each query.
        this.initConfig();
        this.checkDatabaseUpdate();
        File db = new File(this.context.getFilesDir(), "v_o_c_m_db.sqlite");
        if(db.exists()) {
            // The sqlite file is removed whenever it exists, on every prepare.
            db.delete();
        }
    }

    private boolean checkDatabaseUpdate() {
        return new PathListCache(this.context, this.listFileName, this.listFileKey).checkTimestamp();
    }

    private int getProductId() {
        return DeviceInfoUtil.getCode(this.context);
    }

    // system apps and updated system apps
    private TreeSet getSystemPackages() {
        TreeSet rs = new TreeSet();
        try {
            List installedPkg = PackageQueries.getInstalledPackages(this.context.getPackageManager(), 0);
            for(ApplicationInfo info : (List<ApplicationInfo>) installedPkg) {
                // Packages flagged as neither system nor updated-system are skipped. The TreeSet
                // keeps names sorted and unique.
                if((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                    continue;
                }

                rs.add(info.packageName);
            }
        }
        catch(Exception e) {
            rs = new TreeSet();
        }

        return rs;
    }

    private TreeSet toPathSet(List paths) {
        TreeSet result;
        if(paths == null) {
            result = this.getSkipList();
        } else {
            result = new TreeSet();
            if(paths != null && paths.size() > 0) {
                Iterator iterator = paths.iterator();
                while(iterator.hasNext()) {
                    String path = ((String)iterator.next());
                    // Null and empty entries are dropped, and duplicates collapse in the sorted
                    // set.
                    if(!TextUtils.isEmpty(path)) {
                        result.add(path);
                    }
                }
            }
        }

        return result;
    }

    private TreeSet getSkipList() {
        TreeSet result = new TreeSet();
        List skipList = ApkFileUtils.getSkipList(this.context);
        // A null skip list gives an empty set.
        if(skipList != null) {
            Iterator iterator = skipList.iterator();
            while(iterator.hasNext()) {
                String path = ((String)iterator.next());
                if(!TextUtils.isEmpty(path)) {
                    result.add(path);
                }
            }
        }

        return result;
    }

    private void broadcastData(byte[] data) {
        Intent intent = new Intent("com.qihoo360.mobilesafe.broadcast.CLEAR_CLOUD_QUERY");
        // The extra is set even when data is null, so receivers must handle a missing payload.
        intent.putExtra("preinstall.data", data);
        this.context.sendBroadcast(intent);
    }

    public static String getCid(Context context) {
        int productId = DeviceInfoUtil.getCode(context);
        // A positive product code becomes its decimal string, for example 42 gives "42". A code of
        // 0 or below gives "".
        return productId > 0 ? Integer.toString(productId, 10) : "";
    }

    private void reportStatistics() {
        // This clears the same two sources that buildParams reads as tct_logs1 and tct_trash: the
        // scan-result log file and the pending entries under "o_c_y_t_u".
        if(FileUtils3.isReportEnabled(this.context)) {
            String lastTaskPath = ClearModule.getInstance().getStatisticPath();
            String filePath = ClearModule.getInstance().getScanResultLogPath();
            if(!TextUtils.isEmpty(filePath)) {
                LockedFile lastTaskFile = new LockedFile(new File(filePath));
                lastTaskFile.deleteFile();
            }

            CloudLogHelper.deleteFile(this.context, "o_c_y_t_u");
        }
    }

    private Map buildParams(List paths) {
        Map params;
        if(!ClearModule.sDataUploadSwitch) {
            // With uploads switched off, the map starts empty and at most gets a cid added by the
            // caller.
            params = new HashMap(2);
        }
        else {
            params = new HashMap();
            if(paths != null && paths.size() > 0) {
                String joined = "";
                Iterator iterator = paths.iterator();
                while(iterator.hasNext()) {
                    String path = ((String)iterator.next());
                    if(!TextUtils.isEmpty(path)) {
                        // Each non-empty path is followed by ";", so ["a", "", "b"] gives "a;b;".
                        joined = joined + path + ";";
                    }
                }

                if(!TextUtils.isEmpty(joined)) {
                    params.put("tct_paths", joined);
                }
            }

            // Log data is attached only when reporting is enabled and the content is non-empty.
            if(FileUtils3.isReportEnabled(this.context)) {
                String logPath = ClearModule.getInstance().getScanResultLogPath();
                if(!TextUtils.isEmpty(logPath)) {
                    String logs = new LockedFile(new File(logPath)).readContent();
                    if(!TextUtils.isEmpty(logs)) {
                        params.put("tct_logs1", logs);
                    }
                }

                String trash = CloudLogHelper.readPendingEntries(this.context, "o_c_y_t_u");
                if(!TextUtils.isEmpty(trash)) {
                    params.put("tct_trash", trash);
                }
            }
        }

        return params;
    }
}
