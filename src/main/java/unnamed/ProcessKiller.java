/*
 * Stops the packages and processes chosen for clearing. killPackage always calls the
 * ActivityManager restart API first. When the helper service is running or system access is on, it
 * then either disables and re-enables listed components through shell commands, or force-stops the
 * package. A force stop uses an activity-stopping helper when system access is on, and otherwise
 * runs a jar through the helper service. setCallback must be called before killPackage or
 * killProcess, because both reach the helper.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.utils.OpLog;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ProcessKiller {
    private static final String TAG = ProcessKiller.class.getSimpleName();

    private final Context context;
    private final ActivityManager activityManager;
    /**
     * True when the hidden IActivityManager interface declares forceStopPackage; the method is
     * only looked up here and never invoked.
     */
    private final boolean forceStopSupported;
    private RtServiceHelper callback;

    public ProcessKiller(Context context) {
        super();
        this.context = context;
        activityManager = (ActivityManager) FileUtils3
                .getSystemService(this.context, Context.ACTIVITY_SERVICE);
        Method m = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // From API 17 the method takes an extra int user id, so the signature that is
                // looked up depends on the platform level.
                m = Class.forName("android.app.IActivityManager").getMethod("forceStopPackage", new Class[]{String.class, Integer.TYPE});
            } else {
                m = Class.forName("android.app.IActivityManager").getMethod("forceStopPackage", new Class[]{String.class});
            }
        } catch (Exception e) {
        }
        forceStopSupported = (m != null);
    }

    public void setCallback(RtServiceHelper callback) {
        this.callback = callback;
    }

    final void killPackage(AppPackageInfo packageInfo) {
        // In forced mode a killflag policy of 1 limits the work to the restart call and returns
        // early; any other policy falls through to the normal path.
        if (ClearState.flags != null && ClearState.flags.isForced()) { // forced mode
            switch (ProcessClearSettings.getInstance(context)
                    .queryPolicy("killflag", packageInfo.packageName)) {
                case 1:
                    restartPackage(packageInfo.packageName);
                    return;
            }
        }
        restartPackage(packageInfo.packageName);
        boolean allowSystem = ClearState.flags != null && ClearState.flags.isAllowSystem();
        // The stronger steps need either the helper service or system access; with neither, only
        // the restart call above is made.
        if (callback.isRunning() || allowSystem) {
            // A component list, even an empty one, takes precedence over a force stop; an empty
            // list therefore does nothing further.
            if (packageInfo.componentsToForbit != null) {
                // 使用禁用组件的方式
                forbidComponents(packageInfo);
            } else if (forceStopSupported) {
                // Packages of type 101, and the package equal to DeviceInfoUtil.encodedValue2, are
                // not force-stopped.
                if (packageInfo.type != 101
                        && packageInfo != null
                        && packageInfo.packageName != null
                        && !packageInfo.packageName.equals(DeviceInfoUtil.encodedValue2)) {
                    stopPackage(packageInfo, allowSystem);
                }
            }

            if (packageInfo.uid != 0) {
            }
        }
    }

    void restartPackage(String packageName) {
        try {
            activityManager.restartPackage(packageName);
        } catch (Exception e) {
            Log.e(TAG, "restartPackage exception:" + e.getMessage(), e);
        }
    }

    private void stopPackage(AppPackageInfo p, boolean allowSystem) {
        // With system access the package's activities are stopped in-process; otherwise the helper
        // runs the RFS class from oclt_v3.jar with the arguments "-fs" and the package name.
        if (allowSystem) {
            if (null != activityManager) {
                ActivityStopper.stopActivities(activityManager, p.packageName);
            }
        } else {
            ArrayList<String> forceStopParam = new ArrayList<String>();
            forceStopParam.add("-fs");
            forceStopParam.add(p.packageName);
            CacheRemover.execJar(
                    callback, context, "oclt_v3.jar", "com.qihoo360.mobilesafe.opti.wrapper.rt.RFS", forceStopParam);
        }
        // Each force stop is logged under tag FS as the package name, flag and default-choice
        // value joined by semicolons.
        String s = p.packageName + ";" + p.flag + ";" + p.isDefaultChoosen;
        OpLog.getInstance().d("FS", s, "clear_sdk_process_clear");
    }

    /**
     * Returns true when at least one component is listed. Names that start with "." are expanded
     * in place in the caller's array, so ".Svc" for package "a.b" becomes "a.b/a.b.Svc", and the
     * enable loop then uses the same full names.
     */
    boolean forbidComponents(AppPackageInfo packageInfo) {
        boolean result = false;
        if (packageInfo.componentsToForbit != null && packageInfo.componentsToForbit.length > 0) {
            // 禁用部分组件
            result = true;
            for (int i = 0; i < packageInfo.componentsToForbit.length; ++i) {
                if (packageInfo.componentsToForbit[i].startsWith(".")) {
                    ComponentName componentName =
                            ComponentName.unflattenFromString(packageInfo.packageName
                                    + "/" + packageInfo.componentsToForbit[i]);
                    packageInfo.componentsToForbit[i] = componentName.flattenToString();
                }
                ArrayList<String> disableParam = new ArrayList<String>();
                disableParam.add("-c");
                // Each disable runs as sh -c "pm disable <component>" through the helper with a 5
                // second timeout, and its result is ignored.
                String param = String.format("%s disable %s", "pm", packageInfo.componentsToForbit[i]);
                disableParam.add(param);
                callback.execSucceeds(context, "sh", disableParam, 5000L);
            }
            // 再启用全部的组件
            for (String enableComponent : packageInfo.componentsToForbit) {
                ArrayList<String> enableParam = new ArrayList<String>();
                enableParam.add("-c");
                String param = String.format("%s enable %s", "pm", enableComponent);
                enableParam.add(param);
                callback.execSucceeds(context, "sh", enableParam, 5000L);
            }
        }
        return result;
    }

    /**
     * Expects a record whose first ";"-separated field is a pid; for example, "1234;a.b" targets
     * pid 1234. With system access the process is killed directly, and a non-numeric pid throws
     * NumberFormatException. Otherwise the helper runs kill -9 on the pid with a 5 second timeout.
     */
    public void killProcess(String lastClearProcess) {
        String[] processInfo = lastClearProcess.split(";");
        boolean allowSystem = ClearState.flags.isAllowSystem();
        if (null == processInfo || processInfo.length <= 0) {
            return;
        }
        if (allowSystem) {
            android.os.Process.killProcess(Integer.valueOf(processInfo[0]));
        } else {
            ArrayList<String> param = new ArrayList<String>(2);
            param.add("-9");
            param.add(processInfo[0]);
            callback.execSucceeds(context, "kill", param, 5000L);
        }
    }
}
