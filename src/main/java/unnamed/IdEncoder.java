package unnamed;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Process;

import java.util.List;

/**
 * Process and id helpers used at start: the current process name, the encoded device id sent with
 * statistics, and service/receiver calls that swallow failures.
 */
public class IdEncoder {

    /**
     * The name Android gives the running process ("com.qihoo.wifi", "com.qihoo.wifi:server"), read
     * from the ActivityManager by pid; null when it is not listed. AppBootstrap.init must have set
     * the context.
     */
    public static String getProcessName() {
        Context context = AppBootstrap.getAppContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /** Encodes a device id as the lowercase hex MD5 of its text. */
    public static String encode(String id) {
        return Md5Util.md5(id);
    }

    /** Binds a service of this app by class and action; false when binding fails. */
    public static boolean bindService(Context context, Class<?> service, String action,
            ServiceConnection connection, int flags) {
        try {
            Intent intent = new Intent(context, service);
            intent.setAction(action);
            return context.bindService(intent, connection, flags);
        } catch (Exception e) {
            return false;
        }
    }

    /** Unregisters a receiver, ignoring one that is not registered. */
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }
}
