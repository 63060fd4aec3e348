/*
 * Static accessors for update state kept in the PrefsHelper store named UpgradePrefs. The check
 * callback writes the latest package details and statuses here, and the download callback reads
 * the version, MD5 and source path back to build its notice. Getters return null, 0 or false when
 * a key is absent, except isPromote, which returns true.
 */
package unnamed;

public class UpgradePrefs {
    /**
     * Every key below lives in this one store, passed as the last argument to each PrefsHelper
     * call.
     */
    private static final String NAME = "UpgradePrefs";

    /**
     * Set to the current time in milliseconds when a check finds the matching package entry.
     */
    private static final String TIME_STAMP          = "time_stamp";
    private static final String DESC                = "desc";
    private static final String URL                 = "url";
    private static final String SIZE                = "size";
    private static final String MD5                 = "md5";
    /**
     * Patch size and MD5 are kept apart from the full size and MD5; the progress callback uses the
     * full size whenever the patch size is 0 or less.
     */
    private static final String PATCH_SIZE          = "patchsize";
    private static final String PATCH_MD5           = "patchmd5";
    private static final String FORCE_FULL_DOWNLOAD = "force_full_download";
    private static final String VERSION             = "version";
    private static final String CODE                = "code";
    /**
     * Force is stored as an int and is reset to 0 when a check finds no matching package.
     */
    private static final String FORCE               = "force";
    private static final String SOURCEPATH          = "source_path";
    /**
     * Three statuses are kept apart: the overall check or download result, the matching package's
     * own status, and a files status that the download callback only ever sets to negative values.
     */
    private static final String UPDATE_STATUS       = "update_status";
    private static final String PACKAGE_UPDATE_STATUS = "package_update_status";
    private static final String FILES_UPDATE_STATUS   = "files_update_status";
    /**
     * Promotion times and counters; promote defaults to true, so promotion stays on until it is
     * set to false.
     */
    private static final String PROMOTE_IN_MAINSCREEN_LAST_TIME = "promote_in_mainscreen_last_time";
    private static final String PROMOTE_IN_NOTIFICATION_LAST_TIME = "promote_in_notification_last_time";
    private static final String PROMOTE_CHECK       = "promote_check";
    private static final String PROMOTE             = "promote";

    private static final String PROMOTE_TIMES       = "promote_times";

    /**
     * Both last-update timestamps read as 0 until they are written.
     */
    private static final String LAST_UPDATE_TIMESTAMP = "last_update_timestamp";
    private static final String LAST_UPDATE_VIRUS_DB_TIMESTAMP = "last_update_virus_db_timestamp";

    /**
     * Stored as a long under time_stamp; the check callback passes System.currentTimeMillis.
     */
    public static void setTimeStamp(long timestamp) {
        PrefsHelper.putLong(TIME_STAMP, timestamp, NAME);
    }

    /**
     * The check callback passes null here when no package matches; what that stores is up to
     * PrefsHelper.putString.
     */
    public static void setDesc(String value) {
        PrefsHelper.putString(DESC, value, NAME);
    }

    /**
     * Returns null when no description has been stored.
     */
    public static String getDesc() {
        return PrefsHelper.getString(DESC, null, NAME);
    }

    public static void setUrl(String value) {
        PrefsHelper.putString(URL, value, NAME);
    }

    public static String getUrl() {
        return PrefsHelper.getString(URL, null, NAME);
    }

    /**
     * The check callback stores 0 here when no package matches, and getSize also returns 0 when
     * the key was never written.
     */
    public static void setSize(long value) {
        PrefsHelper.putLong(SIZE, value, NAME);
    }

    public static long getSize() {
        return PrefsHelper.getLong(SIZE, 0L, NAME);
    }

    public static void setMd5(String value) {
        PrefsHelper.putString(MD5, value, NAME);
    }

    /**
     * Read by the download callback together with the source path to decide which new-version text
     * to show.
     */
    public static String getMd5() {
        return PrefsHelper.getString(MD5, null, NAME);
    }

    public static void setPatchSize(long value) {
        PrefsHelper.putLong(PATCH_SIZE, value, NAME);
    }

    public static long getPatchSize() {
        return PrefsHelper.getLong(PATCH_SIZE, 0L, NAME);
    }

    public static void setPatchMd5(String value) {
        PrefsHelper.putString(PATCH_MD5, value, NAME);
    }

    public static String getPatchMd5() {
        return PrefsHelper.getString(PATCH_MD5, null, NAME);
    }

    /**
     * Stored as a boolean and read back as false until first written.
     */
    public static void setForceFullDownload(boolean value) {
        PrefsHelper.putBoolean(FORCE_FULL_DOWNLOAD, value, NAME);
    }

    public static boolean isForceFullDownload() {
        return PrefsHelper.getBoolean(FORCE_FULL_DOWNLOAD, false, NAME);
    }

    public static void setVersion(String version) {
        PrefsHelper.putString(VERSION, version, NAME);
    }

    /**
     * Returns null when unset; the download callback compares this value with the app's
     * versionName.
     */
    public static String getVersion() {
        return PrefsHelper.getString(VERSION, null, NAME);
    }

    /**
     * Code is kept as a String and, unlike the other package fields, is not reset when a check
     * finds no package.
     */
    public static void setCode(String code) {
        PrefsHelper.putString(CODE, code, NAME);
    }

    public static String getCode() {
        return PrefsHelper.getString(CODE, null, NAME);
    }

    public static void setForce(int force) {
    	PrefsHelper.putInt(FORCE, force, NAME);
    }

    public static int getForce() {
        return PrefsHelper.getInt(FORCE, 0, NAME);
    }

    public static void setSourcePath(String sourcePath) {
        PrefsHelper.putString(SOURCEPATH, sourcePath, NAME);
    }

    public static String getSourcePath() {
        return PrefsHelper.getString(SOURCEPATH, null, NAME);
    }

    public static void setUpdateStatus(int status) {
    	PrefsHelper.putInt(UPDATE_STATUS, status, NAME);
    }

    /**
     * Returns 0 when no status has been stored yet; both callbacks overwrite it at the end of each
     * run.
     */
    public static int getUpdateStatus() {
        return PrefsHelper.getInt(UPDATE_STATUS, 0, NAME);
    }

    public static void setPackageUpdateStatus(int status) {
    	PrefsHelper.putInt(PACKAGE_UPDATE_STATUS, status, NAME);
    }

    public static int getPackageUpdateStatus() {
        return PrefsHelper.getInt(PACKAGE_UPDATE_STATUS, 0, NAME);
    }

    public static void setFilesUpdateStatus(int status) {
    	PrefsHelper.putInt(FILES_UPDATE_STATUS, status, NAME);
    }

    /**
     * Only negative values are written by the download callback, so 0 means no failure has been
     * recorded.
     */
    public static int getFilesUpdateStatus() {
        return PrefsHelper.getInt(FILES_UPDATE_STATUS, 0, NAME);
    }

    public static void setPromoteInMainscreenLastTime(long lastTime) {
    	PrefsHelper.putLong(PROMOTE_IN_MAINSCREEN_LAST_TIME, lastTime, NAME);
    }

    public static void setPromoteInNotificationLastTime(long lastTime) {
        PrefsHelper.putLong(PROMOTE_IN_NOTIFICATION_LAST_TIME, lastTime, NAME);
    }

    public static long getPromoteInNotificationLastTime() {
        return PrefsHelper.getLong(PROMOTE_IN_NOTIFICATION_LAST_TIME, 0L, NAME);
    }

    public static void setPromoteCheck(boolean value) {
    	PrefsHelper.putBoolean(PROMOTE_CHECK, value, NAME);
    }

    public static void setPromote(boolean value) {
    	PrefsHelper.putBoolean(PROMOTE, value, NAME);
    }

    /**
     * Defaults to true, unlike force_full_download, which defaults to false.
     */
    public static boolean isPromote() {
    	return PrefsHelper.getBoolean(PROMOTE, true, NAME);
    }

    public static void setPromoteTimes(int times) {
    	PrefsHelper.putInt(PROMOTE_TIMES, times, NAME);
    }

    /**
     * Returns 0 until setPromoteTimes is called.
     */
    public static int getPromoteTimes() {
    	return PrefsHelper.getInt(PROMOTE_TIMES, 0, NAME);
    }

    public static void setLastUpdateTimestamp(long timestamp) {
        PrefsHelper.putLong(LAST_UPDATE_TIMESTAMP, timestamp, NAME);
    }

    public static long getLastUpdateTimestamp() {
        return PrefsHelper.getLong(LAST_UPDATE_TIMESTAMP, 0L, NAME);
    }

    public static long getLastUpdateVirusDbTimestamp() {
        return PrefsHelper.getLong(LAST_UPDATE_VIRUS_DB_TIMESTAMP, 0L, NAME);
    }
}
