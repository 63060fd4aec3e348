/*
 * Static pass-throughs that forward PackageManager and ActivityManager queries to two static
 * callback objects. Each method hands its arguments unchanged to the matching callback method and
 * returns that result, with no caching or conversion. Both callbacks must be assigned before any
 * call, since calling through a null field throws NullPointerException.
 */
package com.qihoo360.mobilesafe.utils;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import unnamed.ActivityManagerCallback;
import unnamed.PackageManagerCallback;

/**
 * PackageManager和ActivityManager的一些方法，封装成静态方法，以供调用
 */
public class BinderUtils {

    public static final int LABEL_MAX_LENGTH = 64;

    /**
     * Assigned from outside this class; getRunningTasks is the only method that uses sAmCallback,
     * and every other method goes through sPmCallback.
     */
    public static ActivityManagerCallback sAmCallback;
    public static PackageManagerCallback sPmCallback;

    public static final List getInstalledApplications(final PackageManager pm, final int flags) {
        return sPmCallback.getInstalledApplications(pm, flags);
    }

    public static final List getInstalledPackages(final PackageManager pm, final int flags) {
        return sPmCallback.getInstalledPackages(pm, flags);
    }

    public static final PackageInfo getPackageInfo(final PackageManager pm, final String packageName, final int flags) {
        return sPmCallback.getPackageInfo(pm, packageName, flags);
    }

    public static final List queryBroadcastReceivers(PackageManager pm, final Intent intent, final int flags) {
        return sPmCallback.queryBroadcastReceivers(pm, intent, flags);
    }

    public static final List queryIntentActivities(PackageManager pm, final Intent intent, final int flags) {
        return sPmCallback.queryIntentActivities(pm, intent, flags);
    }

   /**
    * maxNum is passed straight through, so any bound on it is up to the callback.
    */
   public static final List getRunningTasks(int maxNum) {
        return sAmCallback.getRunningTasks(maxNum);
    }

    /**
     * The four loadPmLabel overloads differ only in the info type. Java picks one by the
     * argument's static type, so an ApplicationInfo held in a PackageItemInfo variable takes the
     * PackageItemInfo overload, not this one.
     */
    public static final CharSequence loadPmLabel(final PackageManager pm, 
            final ApplicationInfo appInfo) {
        return sPmCallback.loadLabel(pm, appInfo);
    }

    public static final CharSequence loadPmLabel(final PackageManager pm, 
            final PackageItemInfo packageItem) {
        return sPmCallback.loadLabel(pm, packageItem);
    }

    public static final CharSequence loadPmLabel(final PackageManager pm, 
            final ComponentInfo componentInfo) {
        return sPmCallback.loadLabel(pm, componentInfo);
    }

    public static final CharSequence loadPmLabel(final PackageManager pm, final ResolveInfo  resolveInfo) {
        return sPmCallback.loadLabel(pm, resolveInfo);
    }
}
