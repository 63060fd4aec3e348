package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.i.processclear.ICallbackClear;
import com.qihoo.cleandroid.sdk.i.processclear.ICallbackScan;
import com.qihoo.cleandroid.sdk.i.processclear.IProcessCleaner;
import com.qihoo360.plugin.clear.ClearModule;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The process cleaner: lists running processes (ProcessListUtils, or ActivityManager's list when
 * that gives none), groups them by package, lets ProcessScanner's protect rules (with the user's
 * whitelist in ProcessClearSettings) class each package, and kills chosen packages with ProcessKiller.
 */
public class ProcessCleanerImpl implements IProcessCleaner {

    private Context context;
    private ProcessScanner scanner;
    private volatile boolean cancelled;

    /** Takes its context from the module; init may give another. */
    public ProcessCleanerImpl() {
        this.context = ClearModule.getInstance().getContext();
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void destroy() {
        cancelled = true;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    private ProcessScanner getScanner() {
        if (scanner == null) {
            scanner = new ProcessScanner(context);
            scanner.policyStore = ProcessClearSettings.getInstance(context);
        }
        return scanner;
    }

    /** Running processes grouped by package, in the order first seen. */
    private Map<String, List<ActivityManager.RunningAppProcessInfo>> listPackages() {
        List procs = ProcessListUtils.getRunningProcesses(context);
        if (procs == null || procs.isEmpty()) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            procs = am.getRunningAppProcesses();
        }
        Map<String, List<ActivityManager.RunningAppProcessInfo>> byPackage = new LinkedHashMap<String, List<ActivityManager.RunningAppProcessInfo>>();
        if (procs == null)
            return byPackage;
        for (Object o : procs) {
            ActivityManager.RunningAppProcessInfo rp = (ActivityManager.RunningAppProcessInfo) o;
            String[] pkgs = rp.pkgList != null && rp.pkgList.length > 0 ? rp.pkgList : new String[]{rp.processName.split(":")[0]};
            for (String pkg : pkgs) {
                List<ActivityManager.RunningAppProcessInfo> l = byPackage.get(pkg);
                if (l == null) {
                    l = new ArrayList<ActivityManager.RunningAppProcessInfo>();
                    byPackage.put(pkg, l);
                }
                l.add(rp);
            }
        }
        return byPackage;
    }

    /** Memory of the given processes in KB (0 when the system does not tell). */
    private long memoryOf(List<ActivityManager.RunningAppProcessInfo> procs) {
        int[] pids = new int[procs.size()];
        for (int i = 0; i < pids.length; i++)
            pids[i] = procs.get(i).pid;
        long sum = 0;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(pids);
            if (infos != null) {
                for (Debug.MemoryInfo mi : infos)
                    sum += mi.getTotalPss();
            }
        } catch (Throwable e) {
        }
        return sum;
    }

    @Override
    public int scan(ICallbackScan callback) {
        cancelled = false;
        callback.onStart();
        ProcessScanner s = getScanner();
        s.init();
        Map<String, List<ActivityManager.RunningAppProcessInfo>> byPackage = listPackages();
        int count = 0;
        int index = 0;
        for (Map.Entry<String, List<ActivityManager.RunningAppProcessInfo>> e : byPackage.entrySet()) {
            if (cancelled)
                break;
            String pkg = e.getKey();
            ActivityManager.RunningAppProcessInfo first = e.getValue().get(0);
            callback.onProgress(++index, byPackage.size(), pkg);
            AppPackageInfo info = new AppPackageInfo();
            info.packageName = pkg;
            info.appName = AppInfoUtils.getAppName(pkg, context.getPackageManager());
            info.uid = first.uid;
            for (ActivityManager.RunningAppProcessInfo rp : e.getValue()) {
                info.pids.add(rp.pid);
                info.processNames.add(rp.processName);
            }
            info.usedMemory = memoryOf(e.getValue());
            info.flag = s.filterProcess(pkg, first.uid, first).level;
            // Level 0 (no rule) and 5 (the user chose to clear it) may be killed; every other
            // level keeps the package.
            info.clearType = (info.flag == 0 || info.flag == 5) ? AppPackageInfo.CLEAR_TYPE_CLEAR : AppPackageInfo.CLEAR_TYPE_KEEP;
            info.isDefaultChoosen = info.clearType == AppPackageInfo.CLEAR_TYPE_CLEAR;
            info.isSelected = info.isDefaultChoosen;
            callback.onFoundItem(info);
            count++;
        }
        callback.onFinished(count);
        return count;
    }

    @Override
    public int clear(List<AppPackageInfo> packages, ICallbackClear callback) {
        cancelled = false;
        callback.onStart();
        ProcessKiller killer = new ProcessKiller(context);
        killer.setCallback(new RtServiceHelper());
        int count = 0;
        for (AppPackageInfo info : packages) {
            if (cancelled)
                break;
            killer.killPackage(info);
            count++;
            callback.onProgress(count, packages.size(), info.packageName, count);
        }
        callback.onFinished(count);
        return count;
    }

    @Override
    public List getClearableInstalledAppList() {
        List result = new ArrayList();
        for (ApplicationInfo ai : context.getPackageManager().getInstalledApplications(0)) {
            if ((ai.flags & ApplicationInfo.FLAG_PERSISTENT) == 0)
                result.add(ai.packageName);
        }
        return result;
    }
}
