/*
 * Static startup for the application across its processes. init() stores the context and uses the
 * current process name to mark the main or resident service process. It then installs the crash
 * handler, initializes native code when supported and sets up statistics. Last, it starts a thread
 * whose StartupRunnable calls startUiReceivers in the main process or startResidentComponents in
 * the service process. The other methods read appContext, the process flags and, for activity
 * starts, the mainActivityClass given to setMainActivityClass.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo360.mobilesafe.crashhandler.CrashHandler;
import com.qihoo360.mobilesafe.opti.jni.NativeUtils;
import com.qihoo360.mobilesafe.opti.receiver.PersistentCommandReceiver;
import com.qihoo360.mobilesafe.opti.receiver.PkgReceiver;
import com.qihoo360.mobilesafe.opti.receiver.ScreenUnlockReceiver;
import com.qihoo360.mobilesafe.opti.receiver.UiCommandReceiver;
import com.qihoo360.mobilesafe.opti.receiver.UsbUpdateReceiver;
import com.qihoo360.mobilesafe.opti.service.ResidentService;
import com.qihoo360.mobilesafe.opti.utils.QDASUtils;
import com.qihoo360.mobilesafe.support.NativeManager;

public class AppBootstrap {

    private static Context appContext = null;

    private static boolean isMainProcess = false;

    private static boolean isServiceProcess = false;

    private static String processName = "";

    private static String packageName = "";

    private static Class mainActivityClass = null;

    private static final ServiceConnection residentConnection = new ResidentServiceConnection();

    /**
     * Set by ResidentServiceConnection once the bind made in startResidentComponents connects; it
     * is null until then.
     */
    static IResidentService residentService;

    private static PersistentCommandReceiver persistentCommandReceiver = null;

    private static UiCommandReceiver uiCommandReceiver = null;

    private static ScreenUnlockReceiver screenUnlockReceiver = null;

    public static void init(Context context) {

        setAppContext(context);
        packageName = context.getPackageName();
        processName = IdEncoder.getProcessName();
        // Must come after packageName is set, because checkProcess compares the process name
        // against it.
        checkProcess(processName);

        CrashHandler.getInstance(context).install();

        if (NativeUtils.isSupported(context)) {
            NativeManager.init(context);
        }

        // Runs after checkProcess, because initStatistics branches on isServiceProcess.
        initStatistics();

        // The process-specific startup runs off the caller's thread, and startResidentComponents
        // includes a one-second sleep.
        new Thread(new StartupRunnable(), "wifihelperInitThread").start();

    }

    public static void setMainActivityClass(Class mainActivityClass) {
        AppBootstrap.mainActivityClass = mainActivityClass;
    }

    /**
     * fullName joins the two values with a dot: package a.b and channel c give a.b.c.
     */
    public static void setPackageInfo(String packageName, String distChannel) {
        UpdateConstants.packageName = packageName;
        UpdateConstants.distChannel = distChannel;
        UpdateConstants.fullName = packageName + "." + distChannel;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isServiceProcess() {
        return isServiceProcess;
    }

    public static boolean isMainProcess() {
        return isMainProcess;
    }

    /**
     * Opens mainActivityClass in a new task, clearing any existing one, with main_index 50 in the
     * extras. mainActivityClass must already be set, and exceptions reach the caller.
     */
    public static void startMainActivity(Context context) {
        Intent intentMain = new Intent(context, mainActivityClass);
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentMain.putExtra("main_index", 50);
        context.startActivity(intentMain);
    }

    /**
     * A plain new-task start with no extras; any exception is swallowed.
     */
    public static void startMainActivitySafe(Context context) {
        try {
            Intent intent = new Intent(context, mainActivityClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }


    private static void initStatistics() {

        QDASUtils.init(appContext);

        if (isServiceProcess()) {
            QHStatAgent.initServiceProcess(appContext);
        }
    }

    private static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * The package's own name marks the main process and ":resident" (ResidentService's) the
     * service process; other names set nothing, and a null name leaves all flags false.
     */
    private static void checkProcess(String process) {

        if (process != null) {
            if (packageName.equals(process)) {
                isMainProcess = true;

            } else if (process.endsWith(":resident")) {
                isServiceProcess = true;
            } else if (process.endsWith(":update")) {

            } else if (process.endsWith(":permmgr")) {

            } else if (process.endsWith(":com.qihoo360.crashhandler")) {

            }
        }

    }

    /**
     * Main-process path: registers a UiCommandReceiver kept in a static field, then starts
     * ResidentService and ignores a failed start.
     */
    static void startUiReceivers() {

        Context context = getAppContext();

        uiCommandReceiver = new UiCommandReceiver();

        uiCommandReceiver.register(context);

        try {

            context.startService(new Intent(context, ResidentService.class));
        } catch (Exception e) {
        }

    }

    /**
     * Service-process path: registers the screen-unlock and command receivers and binds
     * ResidentService with BIND_AUTO_CREATE so the connection fills residentService. It then
     * enables disabled receivers, waits one second and starts StartupTasks.
     */
    static void startResidentComponents() {

        Context context = getAppContext();

        screenUnlockReceiver = new ScreenUnlockReceiver();
        screenUnlockReceiver.register(context);

        persistentCommandReceiver = new PersistentCommandReceiver();
        persistentCommandReceiver.register(context);

        IdEncoder.bindService(context, ResidentService.class,
                "com.qihoo360.mobilesafe.service.START_RESIDENT", residentConnection,
                Context.BIND_AUTO_CREATE);

        enableReceivers();

        SystemClock.sleep(1000);

        StartupTasks.start();
    }

    /**
     * Only components in the explicitly disabled state are switched to enabled, and the default
     * state is left as it is. DONT_KILL_APP keeps the process running, and an error on one class
     * does not stop the others.
     */
    private static void enableReceivers() {

        Context context = getAppContext();

        Class[] classesToEnable = {
                PkgReceiver.class,
                ScreenUnlockReceiver.class,
                UsbUpdateReceiver.class,
        };

        for (Class clazz : classesToEnable) {
            PackageManager pm = context.getPackageManager();

            try {
                ComponentName name = new ComponentName(context,
                        clazz);

                int flag = pm.getComponentEnabledSetting(name);

                if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED == flag)
                    pm.setComponentEnabledSetting(name,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
            } catch (Exception e) {
            }
        }
    }

}
