package com.qihoo.cleandroid.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.qihoo.cleandroid.sdk.i.IClearModule;
import com.qihoo.cleandroid.sdk.i.IFunctionManager;
import com.qihoo.cleandroid.sdk.i.cloudquery.IClearQuery;
import com.qihoo.cleandroid.sdk.i.processclear.IProcessCleaner;

/**
 * Where the app keeps the clean module it got from Entry.getModule, and short ways to its job
 * interfaces.
 */
public class ClearSDKUtils {

    /** The host's services handed to Entry.getModule (none in this app). */
    public static IFunctionManager sFunctionManager;
    /** The authorization code handed to Entry.getModule (none is set in this app). */
    public static String sSDKAuthorizationCode;
    /** The folder the SDK's files live in ("" = the app's files folder). */
    public static String sSDKPath = "";

    private static IClearModule sClearModule;

    /** Sets the SDK folder and the host's services. */
    public static void setClearSDKEnv(String sdkPath, IFunctionManager functionManager) {
        sSDKPath = sdkPath;
        if (functionManager != null)
            sFunctionManager = functionManager;
    }

    /** Keeps the module Entry.getModule returned. */
    public static void setClearModule(Context context, IClearModule module) {
        sClearModule = module;
    }

    /** The module kept by setClearModule. */
    public static IClearModule getClearModulel(Context context) {
        return sClearModule;
    }

    /** A new process cleaner from the module, set up for context. */
    public static IProcessCleaner getProcessCleanerImpl(Context context) {
        IProcessCleaner cleaner = (IProcessCleaner) getClearModulel(context).getInterface(IProcessCleaner.class);
        return cleaner;
    }

    /** The module's cloud query of paths. */
    public static IClearQuery getClearQueryImpl(Context context) {
        return (IClearQuery) getClearModulel(context).getInterface(IClearQuery.class);
    }

    /** True when the app is a system app or holds the system's signature. */
    public static boolean hasSystemPermission(Context context) {
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                return true;
            return context.getPackageManager().checkSignatures("android", context.getPackageName()) == PackageManager.SIGNATURE_MATCH;
        } catch (Exception e) {
            return false;
        }
    }
}
