/*
 * Builds a list of running app processes as RunningAppProcessInfo records, choosing a source by
 * platform level: usage stats on O and later, running services on N, and below N either parsed ps
 * output or the activity manager's own list. Each source is mapped to the same record shape,
 * filling uid, pid, package list and process name where the source has them. The ps path runs the
 * command through ShellUtils, drops the header, splits each line into columns and keeps only lines
 * that look like app processes.
 */
package unnamed;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProcessListUtils {

    private static final String TAG = ProcessListUtils.class.getSimpleName();

    /**
     * Returns true when the platform's Manifest.permission class has no REAL_GET_TASKS field,
     * found by reflection, and false when the field exists.
     */
    public static boolean isGetTasksRestricted() {
        try {
            Manifest.permission.class.getDeclaredField("REAL_GET_TASKS");
        } catch (NoSuchFieldException e) {
            return true;
        }

        return false;
    }

    /**
     * May return null: on O and later without usage-stats access, when the activity manager
     * returns null, or when the ps or service source throws, since that exception is swallowed and
     * lst stays null.
     */
    public static final List getRunningProcesses(Context context) {
        List lst = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!FileUtils3.hasUsageStatsPermission(context)) {
                    return null;
                } else {
                    lst = getUsageStatsProcesses(context);
                }
            } else {
                try {
                    lst = getProcessesFromServices(context);
                } catch (Throwable ignored) {
                }
            }
        } else if (!isGetTasksRestricted()) {
            // Reached below N only when the REAL_GET_TASKS field exists.
            try {
                lst = getProcessesFromPs(context);
            } catch (Throwable ignored) {
            }
        } else {
            List processes = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            if (processes == null) {
                return null;
            }

            return processes;
        }

        return lst;
    }

    public static List getProcessesFromPs(Context context) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        ShellResult shellResult = ShellUtils.exec("ps");
        // Negative codes for interruption or I/O failure skip parsing and yield an empty list; at
        // least two lines are needed because the first is the header.
        if (shellResult.returnCode >= 0) {
            List<String> lines = shellResult.getOutputLines();
            if (lines.size() >= 2) {
                // drop the header row
                lines.remove(0);
                Iterator lineIterator = lines.iterator();

                while (lineIterator.hasNext()) {
                    String line = (String) lineIterator.next();
                    // A line whose pid fails to parse throws out of this method, discarding lines
                    // already parsed.
                    RunningAppProcessInfo info = parsePsLine(context, line);
                    if (info != null) {
                        processes.add(info);
                    }
                }
            }
        }

        return processes;
    }

    private static List getProcessesFromServices(Context context) {
        List processes = new ArrayList();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Each running service becomes one record, so a process hosting several services appears
        // once per service.
        Iterator serviceIterator = activityManager.getRunningServices(Integer.MAX_VALUE).iterator();

        while (serviceIterator.hasNext()) {
            ActivityManager.RunningServiceInfo serviceInfo = (ActivityManager.RunningServiceInfo) serviceIterator.next();
            ActivityManager.RunningAppProcessInfo processInfo = toProcessInfo(context, serviceInfo);
            if (processInfo != null) {
                processes.add(processInfo);
            }
        }

        return processes;
    }

    private static RunningAppProcessInfo toProcessInfo(Context context, RunningServiceInfo serviceInfo) {
        RunningAppProcessInfo processInfo = new RunningAppProcessInfo();
        processInfo.uid = serviceInfo.uid;
        processInfo.pid = serviceInfo.pid;

        try {
            processInfo.pkgList = PackageUidResolver.getPackagesForUid(context, serviceInfo.uid);
        } catch (Throwable ignored) {
        }

        processInfo.processName = serviceInfo.process;
        processInfo.importance = 200;
        return processInfo;
    }

    private static RunningAppProcessInfo parsePsLine(Context context, String line) {
        int[] columns = splitPsColumns(line);
        // The user is the text before the second column, the pid is the second column, and the
        // process name runs from the ninth column's start to the end of the line.
        String user = line.substring(0, columns[1]).trim();
        String processName = line.substring(columns[8]);
        if (!isAppProcess(user, processName)) {
            return null;
        } else {
            // A user name that maps to no uid (-1) drops the line.
            int uid = PackageUidResolver.getUidForUser(user);
            if (uid == -1) {
                return null;
            } else {
                RunningAppProcessInfo info = new RunningAppProcessInfo();
                info.uid = uid;
                info.pid = Integer.parseInt(line.substring(columns[1], columns[2]).trim());

                try {
                    info.pkgList = PackageUidResolver.getPackagesForUid(context, uid);
                } catch (Throwable ignored) {
                }

                info.processName = processName;
                info.importance = 200;
                return info;
            }
        }
    }

    private static boolean isAppProcess(String user, String processName) {
        // Users starting u0_, u1_ or app_ are always accepted; for any other user a name with a
        // slash is rejected and a dotted name accepted, and system also rejects names containing
        // system_. For example root with /sbin/adbd gives false, system with com.android.settings
        // gives true.
        if (!user.startsWith("u0_") && !user.startsWith("u1_") && !user.startsWith("app_")) {
            if (TextUtils.equals(user, "system")) {
                if (processName.contains("/")) {
                    return false;
                } else if (processName.contains("system_")) {
                    return false;
                } else {
                    return processName.contains(".");
                }
            } else {
                return processName.contains("/") ? false : processName.contains(".");
            }
        } else {
            return true;
        }
    }

    /** Start offsets of the first nine space-separated columns of a ps line. */
    private static int[] splitPsColumns(String line) {
        // Index 0 is always 0; each later entry is a position where a non-space follows a space,
        // so 'root 12 1 x' gives 0, 5, 8, 10. Scanning stops once the ninth start is stored, so a
        // command column containing spaces stays whole.
        int[] columns = new int[9];
        columns[0] = 0;
        int length = line.length();
        int column = 0;

        for (int i = 1; i < length; ++i) {
            char previous = line.charAt(i - 1);
            char current = line.charAt(i);
            if (column + 1 >= 9) {
                break;
            }

            if (previous == ' ' && current != ' ') {
                columns[++column] = i;
            }
        }

        return columns;
    }

    private static List getUsageStatsProcesses(Context context) {
        ArrayList lst = new ArrayList();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);

        // Any exception from the query ends collection and returns whatever records were already
        // added.
        try {
            // The window runs from 27 seconds before now to 3 seconds after; now at 100000 ms
            // queries 73000 to 103000.
            long time = System.currentTimeMillis() + 3000;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                List<UsageStats> list = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, time - 30000, time);
                if (list != null && !list.isEmpty()) {
                    RunningAppProcessInfo info;
                    for (UsageStats tmp : list) {
                        // Usage stats give only package names, so each record uses the package as
                        // both process name and sole package, with uid and pid not set.
                        info = new RunningAppProcessInfo();
                        info.processName = tmp.getPackageName();
                        info.pkgList = new String[]{info.processName};
                        lst.add(info);
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return lst;
    }
}
