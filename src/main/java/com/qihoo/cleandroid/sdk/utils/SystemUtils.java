package com.qihoo.cleandroid.sdk.utils;

import android.content.pm.PackageManager;

import unnamed.AppInfoUtils;

/** App facts for the SDK's screens. */
public class SystemUtils {

    /** The app's label, or the package name. */
    public static String getAppName(String packageName, PackageManager pm) {
        return AppInfoUtils.getAppName(packageName, pm);
    }

    /** True for a system app. */
    public static boolean isSystemApp(String packageName, PackageManager pm) {
        return AppInfoUtils.getAppType(packageName, pm) == AppInfoUtils.TYPE_SYSTEM;
    }
}
