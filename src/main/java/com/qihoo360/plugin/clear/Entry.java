/*
 * Gatekeeper that checks an authorization key and then wires up the shared ClearModule singleton.
 * getModule rejects a wrong or expired key with SecurityException, creates the package-query
 * implementation once, stores the context and function manager on the singleton, and recomputes
 * isSystemApp before returning it.
 */
package com.qihoo360.plugin.clear;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.IClearModule;
import com.qihoo.cleandroid.sdk.i.IFunctionManager;

import unnamed.AppInfoUtils;
import unnamed.AuthorizationChecker;
import unnamed.PackageQueries;
import unnamed.PackageQueryFactory;

public class Entry {
    
    /** 兼容 loader 的版本号*/
    public static final int SDK_VERSION_CODE = 13 ;

    /** 如果sdk增加了对外接口，更新versionName和versionCode，否则不必变更 */
    public static final String SDK_VERSION_NAME = "6.1.3";
    private static final String TAG = Entry.class.getSimpleName();
 
    /**
     * A check result of 0 means a wrong key and 2 an expired one; any other value passes. Each
     * call overwrites the singleton's context and manager, so the most recent caller's values win.
     */
    public static IClearModule getModule(Context context, IFunctionManager irmg, String key) {  
        int state = AuthorizationChecker.check(context, key);
        if(state == 0) throw new SecurityException("clear_sdk authorization code error, please set right authorization code");
        if(2 == state) throw new SecurityException("clear_sdk authorization code out of date ");
    
        // 初始化应用查询模块
        if (PackageQueries.impl == null) {
            // Created only while unset, so later calls reuse the implementation built from the
            // first caller's context.
            PackageQueries.impl = PackageQueryFactory.create(context);
        }
        ClearModule.getInstance().mContext = context;
        ClearModule.getInstance().mFunctionManager = irmg;
        // 应用类型为 6 时视为系统应用
        ClearModule.isSystemApp = (AppInfoUtils.getAppType(context.getPackageName(), context.getPackageManager())) == 6;
            return ClearModule.getInstance();
    }
}
