/*
 * Singleton that configures a cleaning SDK and hands out its feature objects. Callers set it up
 * through string key/value pairs in setOption, which records each pair in an options map and also
 * updates a matching field or static switch. getInterface maps a requested interface name to an
 * implementation built on mContext. Host services such as shared preferences, statistics and APK
 * scanning are looked up in mFunctionManager when one is set. mContext and mFunctionManager are
 * public fields that Entry.getModule assigns, so the methods that use the context need that setup
 * first; the static switches are process-wide and shared by all callers.
 */
package com.qihoo360.plugin.clear;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.IClearModule;
import com.qihoo.cleandroid.sdk.i.IFeedback;
import com.qihoo.cleandroid.sdk.i.IFunctionManager;
import com.qihoo.cleandroid.sdk.i.plugins.IApkScanProcess;
import com.qihoo.cleandroid.sdk.i.plugins.INativeFuncs;
import com.qihoo.cleandroid.sdk.i.plugins.IPtManager;
import com.qihoo.cleandroid.sdk.i.plugins.ISharedPreferences;
import com.qihoo.cleandroid.sdk.i.plugins.IStatistician;
import com.qihoo.cleandroid.sdk.i.plugins.IUpdateEx;
import com.qihoo.cleandroid.sdk.utils.OpLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppInfoUtils;
import unnamed.BigFileScanner;
import unnamed.ClearAppImpl;
import unnamed.ClearQueryImpl;
import unnamed.CloudQuery;
import unnamed.DefaultSharedPreferencesImpl;
import unnamed.DeviceInfoUtil;
import unnamed.FeedbackSender;
import unnamed.FileImpl;
import unnamed.MiscHelperImpl;
import unnamed.ProcessCleanerImpl;
import unnamed.ProcessInfoImpl;
import unnamed.ProfessionalClearImpl;
import unnamed.TrashCleaner;
import unnamed.UpdateExImpl;
import unnamed.UpdateImpl;
import unnamed.VideoClearImpl;
import unnamed.WhitelistImpl;

public class ClearModule implements IClearModule {
    private static final String TAG = ClearModule.class.getSimpleName();
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static ClearModule instance;
    /**
     * Passed to the feature objects built in getInterface and getUpdateEx, and read by the
     * system_type option; it stays null until Entry.getModule assigns it.
     */
    public  Context mContext;    
    public IFunctionManager mFunctionManager;

    /**
     * Volatile so a value stored by setInterface on one thread is seen by getNativeFuncsImpl on
     * others; it is only ever written once.
     */
    private volatile INativeFuncs nativeFuncs = null;

    /**
     * Defaults to "pref_clean_main" and is replaced by the share_pref_name option.
     */
    private String sharePrefName = "pref_clean_main";

    @Deprecated
    private String statisticPath;

    private String scanResultLogPath;

    /**
     * Raw copy of every accepted option, read back by getOption, including values that the
     * matching setOption branch ignores.
     */
    private HashMap options = new HashMap();

    private String sdkFilePath;
     
    public static boolean isSystemApp;

    private String dbCloudQueryProductCombo = "cleandroid_s_cn.cloud";
    private String dbCloudQueryProductVersion = "6.1.3";

    public static String sLangLocaleDefault = "zh_CN";
    /**
     * Copies the default's value when the class loads; later changes to sLangLocaleDefault do not
     * touch it, and getLangLocale falls back to the default only when this is null or empty.
     */
    public static String sLangLocale = sLangLocaleDefault;
    public static boolean sIsChineseLang = true;
    private static boolean useInterCloudQueryServer = false;
    //用于大文件扫描时判断文件的扩展名是否为别名
    private static boolean scanAliasBigFile = true;
    
    //扫描系统垃圾 自有垃圾
    private static boolean scanSystemTrash = true;
    
    //扫描文件缓存
    private static boolean scanFileCache = true;
    
    //控制 cleansdk 是否扫描系统备份目录
    public static boolean sScanSystemBak = false;
    
    //限制 cleansdk 是否 开启杀进程功能
    private static boolean processLockClosed = false;  

    //是否进行多媒体的清理
    private static boolean scanMediaDevice = false;
    
    /**
     * Built up one path per sdcard_path option; the literal value "null" resets it to null.
     */
    public static ArrayList sSdcardPathList = null;
     
    //控制联网功能。
    public static boolean sNetworkSwitch = true;
    //控制数据上报开关  
    public static boolean   sDataUploadSwitch = true;
    //控制sdk统计功能。
    public static boolean sStatSwitch = true;
    //控制是否扫描系统缓存。
    public static boolean sAppSystemCacheSwitch =  true;
    //控制 V5 update sdk 是否可用 
    public static volatile  boolean sV5UpdateSwitch = true ;
    //控制  app 系统缓存是否使用 cleansdk的 扫描策略。
    public static volatile boolean sAppSystemCacheScanOPti = true;
    //控制空文件夹删除功能
    public static volatile boolean sEmptyFolderSwitch = true;
    //自定义云查询地址
    private static String dbCloudQueryCustomUrl = "";
    //唯一id
    public static String sUniqueId = null;
    //日志开关
    public static boolean sLogSwitch = false;
    
    private ClearModule(){
        // Seeds network_switch as "1" so that getOption agrees with the initial true value of
        // sNetworkSwitch before any option is set.
        options.put("network_switch", "1");
    }
    /**
     * Synchronized so that two threads making the first call at the same moment still get one
     * shared instance.
     */
    public static synchronized ClearModule getInstance(){
        if(instance==null){
            instance = new ClearModule();
        }
        return instance;
    }
    
    /**
     * Only an INativeFuncs is accepted, and only the first one: later calls cannot replace it, and
     * objects of other types are ignored without error.
     */
    public void setInterface(Object pObject) {
        if (pObject != null) {
            if(pObject instanceof INativeFuncs) {
                if (nativeFuncs == null) {
                    nativeFuncs = (INativeFuncs) pObject;
                }
            }
        }
    }
    
    /**
     * Matches on the fully qualified interface name. Most branches build a new object on every
     * call, IMiscHelper goes through MiscHelperImpl.getInstance instead, and any name not listed
     * returns null.
     */
    public Object getInterface(Class pInterface) {
        String interName = pInterface.getName();
        if(interName.equals("com.qihoo.cleandroid.sdk.i.processclear.IProcessCleaner")){
            return new ProcessCleanerImpl();
        }else if(interName.equals("com.qihoo.cleandroid.sdk.i.trashclear.ITrashClear")){
            return new TrashCleaner(mContext);
        }else if(interName.equals("com.qihoo.cleandroid.sdk.i.cloudquery.ICloudQuery")){
            return new CloudQuery(mContext);
        }else if(interName.equals("com.qihoo.cleandroid.sdk.i.whitelist.IWhitelist")){
            return new WhitelistImpl(mContext);
        }else if(interName.equals("com.qihoo.cleandroid.sdk.i.appclear.IClearApp")){
            return new ClearAppImpl(mContext);
        }else if(interName.equals("com.qihoo.cleandroid.sdk.i.cloudquery.IClearQuery")){    
            return new ClearQueryImpl(mContext);
        }else if(interName.equals("com.qihoo.cleandroid.sdk.i.processclear.IProcessInfo")){ 
            return new ProcessInfoImpl();
        }else if(interName.equals("com.qihoo.cleandroid.sdk.i.IMiscHelper")){ 
            return MiscHelperImpl.getInstance(mContext);
        }else if(interName.equals("com.qihoo.cleandroid.sdk.i.IFile")){
            return new FileImpl(mContext);
        }else if(interName.equals("com.qihoo.cleandroid.sdk.i.IUpdate")){
            return new UpdateImpl(mContext);
        }else if (interName.equals("com.qihoo.cleandroid.sdk.i.IFeedback")) { 
            return new IFeedback(){
                @Override
                public int commitFeedback(int code, String title, String content,
                        boolean isForceVisable, List files) {                    
                    // The numeric code is sent as its decimal string, for example 12 becomes "12";
                    // mContext is read when commitFeedback runs, not when the feedback object is
                    // made.
                    return FeedbackSender.sendFeedback(mContext, title, content, String.valueOf(code), isForceVisable,files);
                }
            };
        } else if (interName.equals("com.qihoo.cleandroid.sdk.i.videoclear.IVideoClear")) {
            return new VideoClearImpl(mContext);
        } else if (interName.equals("com.qihoo.cleandroid.sdk.i.professionalclear.IProfessionalClear")) {
            return new ProfessionalClearImpl(mContext);
        }
        return null;
    }
    
    /**
     * A null key or null value is dropped and not stored. Otherwise the pair goes into options
     * first, so getOption reports the value even when a branch below rejects it. For the on/off
     * keys only "1" means true and any other value means false, so setOption("scan_system_trash",
     * "0") stores "0" and turns system-trash scanning off.
     */
    public void setOption(String key,String value){        
        if(key == null)
            return;
        if(value == null)
            return;
        options.put(key, value);
        if(key.equals("statistic_log_path")){
            statisticPath = value;
         }
        else if(key.equals("scan_result_log_path")){
            scanResultLogPath = value;
         }
        else if(key.equals("share_pref_name")){
            sharePrefName = value;
        }
        else if(key.equals("sdk_file_path")){
            sdkFilePath = value;
        }
        else if(key.equals("db_cloudquery_productcombo")){
            dbCloudQueryProductCombo = value;
        }
        else if(key.equals("db_cloudquery_productversion")){
            dbCloudQueryProductVersion = value;
        }else if(key.equals("lang_locale")){
            // An empty locale is ignored and the previous locale stays in effect.
            if(!TextUtils.isEmpty(value)){
                setLangLocale(value);
            }
        }
        else if(key.equals("lang_locale_default")){
            if(!TextUtils.isEmpty(value)){
                setLangLocaleDefault(value);
            }
        }
        else if(key.equals("scan_alias_bigfile")){
            if(!TextUtils.isEmpty(value) && value.equals("1")){
                setScanAliasBigFile(true);
            }else{
                setScanAliasBigFile(false);
            }
        }
        else if(key.equals("use_i18i_cloud_query_server")){
            if(!TextUtils.isEmpty(value) && value.equals("1")){
                setUseInterCloudQueryServer(true);
            }else{
                setUseInterCloudQueryServer(false);
            }
        }
        else if(key.equals("sdcard_path")){
            // Each call adds one path, so "a" then "b" gives [a, b] and the same path sent twice
            // is stored twice; sending "null" clears the whole list.
            if(value.equals("null"))
                sSdcardPathList = null;
            else{
                if(sSdcardPathList == null)
                    sSdcardPathList = new ArrayList();
                sSdcardPathList.add(value);
            }
        }else if(key.equals("special_clear")){
            if(!TextUtils.isEmpty(value) && value.equals("1")){
                setScanFileCache(true);
            }else{
                setScanFileCache(false);
            }
        }else if(key.equals("scan_system_trash")){
            if(!TextUtils.isEmpty(value) && value.equals("1")){
                setScanSystemTrash(true);
            }else{
                setScanSystemTrash(false);
            }
        }else if(key.equals("processlock_closed")){
            if(!TextUtils.isEmpty(value) && value.equals("1")){
                setProcessLockClosed(true);
            }else{
                setProcessLockClosed(false);
            }
        }else if(key.equals("use_media_store_clear")){
            if(!TextUtils.isEmpty(value) && value.equals("1")){
                setScanMediaDevice(true);
            }else{
                setScanMediaDevice(false);
            }
        }else if(key.equals("system_type")){
            // "1" forces system status on; any other value recomputes it from the app type as
            // getModule does, which needs mContext to be set.
            if("1".equals(value)){
                isSystemApp = true;
            } else{
                final int type = AppInfoUtils.getAppType(mContext.getPackageName(), mContext.getPackageManager());
                isSystemApp = (6 == type);
            }
        }else if(key.equals("scan_bak_file")){
            sScanSystemBak = "1".equals(value);
        }else if(key.equals("custom_db_cloudquery_url")){
            if(!TextUtils.isEmpty(value)){
                // An empty value stores "" rather than keeping the earlier custom URL, so an empty
                // string resets it.
                setDbCloudQueryCustomUrl(value);
            }else{
                setDbCloudQueryCustomUrl("");
            }
        }else if(key.equals("network_switch")){
            sNetworkSwitch = "1".equals(value);
        }else if(key.equals("data_upload_switch")){
            sDataUploadSwitch = "1".equals(value);            
        }else if(key.equals("stat_switch")){
                sStatSwitch = "1".equals(value);            
        }else if(key.equals("performance_analysis")){
            DeviceInfoUtil.initialized = "1".equals(value);
        }else if(key.equals("app_system_cache_switch")){
            sAppSystemCacheSwitch = "1".equals(value);
        }else if(key.equals("empty_folder_switch")){
            sEmptyFolderSwitch = "1".equals(value);
        }else if(key.equals("set_bigfile_size")){
            // Long.valueOf throws NumberFormatException for a non-numeric value, after the raw
            // text has already been stored in options.
            BigFileScanner.minBigFileSize = Long.valueOf(value);   
        }else if(key.equals("update2_switch")){
            setV5UpdateSwitch("1".equals(value));
        }else if(key.equals("scan_opti_1")){
            sAppSystemCacheScanOPti = "1".equals(value);
        }else if("unique_id".equals(key)){
            sUniqueId = value;
        }else if(key.equals("log_switch")){
            // The flag is also pushed to OpLog so that the change takes effect there at once.
            sLogSwitch = "1".equals(value);
            OpLog.getInstance().setLogSwitch(sLogSwitch);
        }
     }

    /**
     * Returns the last value stored by setOption for this key, or null if it was never set; the
     * cast holds because setOption stores only strings.
     */
    public String getOption(String key){
         return (String)options.get(key);
    }
    
    public String getSDKVersionName() {
        return Entry.SDK_VERSION_NAME;
    }
         
    /**
     * Returns null when no function manager is set or when it has no object of the right type for
     * IPtManager.
     */
    public IPtManager getPtManager(){         
         if(mFunctionManager != null){
             Object iptManager = mFunctionManager.query(IPtManager.class);
             if(iptManager != null && iptManager instanceof IPtManager)
                 return (IPtManager) iptManager;             
         }
         return null;
     }
    
    public IUpdateEx getUpdateEx() {
        // Turned off by the update2_switch option with any value other than "1"; callers must
        // handle a null result.
        if (!isV5UpdateSwitch()) {
            return null;
        }
        return UpdateExImpl.getInstance(mContext);
    }

    /**
     * A host-supplied ISharedPreferences is used first, and a default implementation on mContext
     * is used only when there is no manager or the query returns null. A null name selects the
     * default preferences. If the host returns an object that is not an ISharedPreferences, no
     * fallback is made and the result is null.
     */
    public SharedPreferences getSharedPreferences(String name){
         SharedPreferences result = null;
         Object isharedPreferences = null;

         if(mFunctionManager != null)
             isharedPreferences =  mFunctionManager.query(ISharedPreferences.class);
         
         if(isharedPreferences == null)
             isharedPreferences = new DefaultSharedPreferencesImpl(mContext);
         
         if(isharedPreferences instanceof ISharedPreferences){
             ISharedPreferences sharedPreferences = (ISharedPreferences) isharedPreferences;
             if(name == null)
                 result = sharedPreferences.getDefaultSharedPreferences();
             else
                 result = sharedPreferences.getSharedPreferences(name);
         }
         return result;
    }
    
    /**
     * Same lookup pattern as getPtManager: null without a function manager or without a matching
     * IApkScanProcess object.
     */
    public IApkScanProcess getApkScanProcess(){
         if(mFunctionManager != null){
             Object apkProcess = mFunctionManager.query(IApkScanProcess.class);
             if(apkProcess != null && apkProcess instanceof IApkScanProcess)
                 return (IApkScanProcess) apkProcess;             
         }
         return null;
     }

    /**
     * Gives null when the host registers no IStatistician, so statistics callers must check the
     * result.
     */
    public IStatistician getStatisticianImpl(){
         if(mFunctionManager != null){
             Object stat = mFunctionManager.query(IStatistician.class);
             if(stat != null && stat instanceof IStatistician)
                 return (IStatistician) stat;             
         }
         return null;
    }
    
    /**
     * Null until setInterface has received an INativeFuncs.
     */
    public INativeFuncs getNativeFuncsImpl(){
         return nativeFuncs;
    }

    /**
     * Holds only what the statistic_log_path option last set, or null.
     */
    public String getStatisticPath(){
         return statisticPath;
    }

    public String getScanResultLogPath(){
         return scanResultLogPath;
    }

    public String getSdkFilePath() {
        return sdkFilePath;
    }

    public String getDbCloudQueryProductCombo(){
        return dbCloudQueryProductCombo;
    }

    public String getDbCloudQueryProductVersion(){
        return dbCloudQueryProductVersion;
    }
    
    public Context getContext() {
        return mContext;
    }
    
    /**
     * With the defaults, sLangLocale is "zh_CN"; setOption never stores an empty locale, so the
     * fallback applies only when the public field is cleared directly.
     */
    synchronized public static String getLangLocale() {
        return !TextUtils.isEmpty(sLangLocale) ? sLangLocale : sLangLocaleDefault;
    }
    
    /**
     * Exact, case-sensitive match on the argument alone: "zh_CN" is true, while "zh_cn" and "zh"
     * are false.
     */
    synchronized public static boolean isChineseLang(String langLocale) {
        return "zh_CN".equals(langLocale);
    }
    
    /**
     * Keeps sIsChineseLang in step with the new locale; writing the public sLangLocale field
     * directly skips this update.
     */
    synchronized private static void setLangLocale(String langLocale) {
        ClearModule.sLangLocale = langLocale;
        sIsChineseLang = "zh_CN".equals(sLangLocale);
    }

    synchronized public static String getLangLocaleDefault() {
        return sLangLocaleDefault;
    }

    synchronized private static void setLangLocaleDefault(String langLocaleDefault) {
        ClearModule.sLangLocaleDefault = langLocaleDefault;
    }
   
    synchronized public static void setUseInterCloudQueryServer(boolean useInterCloudQueryServer) {
        ClearModule.useInterCloudQueryServer = useInterCloudQueryServer;
    }
    
    synchronized public static boolean isUseInterCloudQueryServer() {
        return useInterCloudQueryServer;
    }

    synchronized public static boolean isScanAliasBigFile() {
        return scanAliasBigFile;
    }

    /**
     * Returns the previous value so callers can restore it; for example,
     * setScanAliasBigFile(false) while it is on returns true.
     */
    synchronized public static boolean setScanAliasBigFile(boolean scanAliasBigFile) {
        boolean ret = ClearModule.scanAliasBigFile;
        ClearModule.scanAliasBigFile = scanAliasBigFile;
        return ret;
    }
    
    /**
     * Driven by the special_clear option and returns the earlier setting.
     */
    synchronized public static boolean setScanFileCache(boolean scanFileCache){
        boolean ret = ClearModule.scanFileCache;
        ClearModule.scanFileCache = scanFileCache;
        return ret;
    }
    
    synchronized public static boolean isScanFileCache(){
        return ClearModule.scanFileCache;
    }
    
    synchronized public static boolean setScanSystemTrash(boolean scanSystemTrash){
        boolean ret = ClearModule.scanSystemTrash;
        ClearModule.scanSystemTrash = scanSystemTrash;
        return ret;
    }
    
    synchronized public static boolean isScanSystemTrash(){
        return ClearModule.scanSystemTrash;
    }
    
    /**
     * Set by the processlock_closed option; unlike the scan setters it returns nothing.
     */
    synchronized public static void setProcessLockClosed(boolean processLockCloesd){
        ClearModule.processLockClosed = processLockCloesd;
    }
    
    synchronized public static boolean isProcessLockClosed(){
        return ClearModule.processLockClosed;
    }
    
    synchronized public static void setScanMediaDevice(boolean scanMediaDevice){
        ClearModule.scanMediaDevice = scanMediaDevice;
    }
    
    synchronized public static boolean isScanMediaDevice(){
        return ClearModule.scanMediaDevice;
    }
    
    synchronized public static String getDbCloudQueryCustomUrl() {
        return dbCloudQueryCustomUrl;
    }

    synchronized private static void setDbCloudQueryCustomUrl(String dbCloudQueryCustomUrl) {
        ClearModule.dbCloudQueryCustomUrl = dbCloudQueryCustomUrl;
    }

    /**
     * Synchronized on the class like the other setters, and the field is also volatile, so
     * unsynchronized readers of sV5UpdateSwitch see the change too.
     */
    synchronized public static void setV5UpdateSwitch(boolean v5UpdateSwitch){
        sV5UpdateSwitch = v5UpdateSwitch ;
    }
     
    synchronized public static boolean isV5UpdateSwitch(){
        return sV5UpdateSwitch ;
    }
}
