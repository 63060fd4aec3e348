/*
 * Decides whether a running process should be spared from clearing. init builds an ordered chain
 * of filters, each holding this scanner so it can read the shared state: the policy store, the
 * package manager, the home and launcher packages, this app's process name and the foreground
 * package list. filterProcess runs the chain for one process and returns the first protecting
 * filter's code as the level, where 0 means the process can be cleared. policyStore must be
 * assigned before any filter or getPolicy runs, and init must run before a scan so that the
 * launcher and home data are current. getPolicy is a separate path that computes a policy code for
 * a package without the chain.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.cleandroid.sdk.utils.OpLog;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProcessScanner {
    private static final String TAG = ProcessScanner.class.getSimpleName();
    /**
     * Bytes of the package name used by the first fixed rule; accountPackage appends ".account" to
     * it.
     */
    private static final byte[] hiddenPackageBytes = new byte[]{99, 111, 109, 46, 116, 101, 110, 99, 101, 110, 116, 46, 109, 109};
    static String hiddenPackage = new String(hiddenPackageBytes);
    private static String accountPackage = hiddenPackage + ".account";
    /**
     * Process-name fragments that mark a service-like process; checkProtected returns the package
     * policy for a system app whose process name contains any of them.
     */
    private static final String[] processSuffixes = {":service", ":provider", ":remote", ":push", ":FriendService", ":BackgroundFriendService", ":LocationFriendService"};
    public ProcessClearSettings policyStore;
    final PackageManager packageManager;
    final Context context;
    /**
     * PackageRule entries rebuilt by every init; markRule flags those whose packageName equals a
     * device account type.
     */
    List rules;
    /**
     * Exact package names checked by isWhitelisted; a null array means nothing is whitelisted.
     */
    public String[] whitelist;
    /**
     * Package list from AppInfoUtils.getForegroundPackages, read by ForegroundFilter and replaced
     * by every refresh.
     */
    List foregroundPackages;
    /**
     * This app's process name; ForegroundFilter and resolvePolicy protect any package that is a
     * prefix of it.
     */
    String ownProcess = "";
    /**
     * Shared user id of the resolved launcher, or "" when there is none; ImportanceFilter and
     * resolvePolicy treat packages sharing it as protected.
     */
    String launcherSharedUserId = "";
    /**
     * Filter order is fixed once by init. filterProcess stops at the first filter that protects,
     * so an earlier filter's code always wins over a later one.
     */
    private final List filters = new ArrayList();
    private final FilterState filterState = new FilterState();
    private boolean ruleMatched;
    private final ProcessFilter foregroundFilter = new ForegroundFilter(this);
    private final ProcessFilter packageRuleFilter = new PackageRuleFilter(this);
    private final ProcessFilter userChoiceFilter = new UserChoiceFilter(this);
    private final ProcessFilter killFlagFilter = new KillFlagFilter(this);
    private final ProcessFilter superFilter = new SuperFilter(this);
    private final ProcessFilter importanceFilter = new ImportanceFilter(this);
    private final ProcessFilter systemFilter = new BackgroundProcessFilter(this);
    /**
     * Packages that resolve the home intent, default first; null until refresh runs, which
     * isHomePackage tolerates.
     */
    private ArrayList homePackages;
    private boolean launcherIsSystemApp = false;
    /**
     * Launcher package, own process name and current foreground packages, rebuilt by
     * buildProtectedList.
     */
    private ArrayList protectedPackages = null;
    /**
     * Package of the default home activity, or "" when none resolves or the resolved one is
     * excluded.
     */
    private String launcherPackage = "";

    ProcessScanner(Context context) {
        this.context = context;
        this.packageManager = this.context.getPackageManager();
    }

    /**
     * Filters are only added on the first call, so repeated calls keep one copy of each. The
     * filter state, the rules and the launcher data are rebuilt on every call.
     */
    void init() {
        if (filters != null && filters.size() == 0) {
            // Order: kill flag, user choice, super, foreground, importance, background process,
            // package rules. For example, a package with a user choice of 1 and also a package
            // policy stops at the user-choice filter with level 5.
            filters.add(killFlagFilter);
            filters.add(userChoiceFilter);
            filters.add(superFilter);
            filters.add(foregroundFilter);
            filters.add(importanceFilter);
            filters.add(systemFilter);
            filters.add(packageRuleFilter);
        }
        if (filterState != null) {
            filterState.reset();
        }
        rules = new ArrayList();
        if (rules != null) {
            // Four fixed rules are created, each pairing a package name with the package names it
            // covers; the device's account types then mark matching rules.
            PackageRule accountRule = new PackageRule();
            accountRule.packageName = accountPackage;
            accountRule.patterns = new ArrayList();
            accountRule.patterns.add(hiddenPackage);
            rules.add(accountRule);
            //samsung
            PackageRule samsungRule = new PackageRule();
            samsungRule.packageName = "com.osp.app.signin";
            samsungRule.patterns = new ArrayList();
            samsungRule.patterns.add("com.osp.app.signin");
            samsungRule.patterns.add("com.sec.android.app.samsungapps");
            samsungRule.patterns.add("com.sec.chaton");
            rules.add(samsungRule);
            PackageRule samsungRule2 = new PackageRule();
            samsungRule2.packageName = "com.sec.chaton";
            samsungRule2.patterns = new ArrayList();
            samsungRule2.patterns.add("com.sec.chaton");
            rules.add(samsungRule2);
            // whatsapp
            PackageRule whatsappRule = new PackageRule();
            whatsappRule.packageName = "com.whatsapp";
            whatsappRule.patterns = new ArrayList();
            whatsappRule.patterns.add("com.whatsapp");
            rules.add(whatsappRule);
            if (context != null) {
                // Account lookup failures are swallowed, leaving the rules registered but
                // unmarked.
                try {
                    Account[] accounts = AccountManager.get(context)
                            .getAccounts();
                    if (accounts != null && accounts.length > 0) {
                        for (Account acc : accounts) {
                            markRule(rules, acc.type);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        refresh();
    }

    /**
     * Re-reads the foreground packages, the home packages and the launcher; call it again whenever
     * device state may have changed since init.
     */
    void refresh() {
        foregroundPackages = AppInfoUtils.getForegroundPackages(packageManager);
        homePackages = queryHomePackages();
        buildProtectedList();
    }

    private void buildProtectedList() {
        // loadLauncher runs first so the launcher package added below is current.
        loadLauncher();
        ownProcess = AppInfoUtils.getProcessName(context);

        List latestForegroundApps = AppInfoUtils.getForegroundPackages(packageManager);
        // The capacity of 2 is only an initial size; the list grows to hold every foreground
        // package as well.
        protectedPackages = new ArrayList(2);
        protectedPackages.add(launcherPackage);
        protectedPackages.add(ownProcess);

        protectedPackages.addAll(latestForegroundApps);
    }

    private void loadLauncher() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        try {
            ResolveInfo resolveInfo = packageManager.resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY);
            // An empty activity, an empty package name, the framework package "android" or one
            // excluded package all count as no launcher, which makes ForegroundFilter and
            // resolvePolicy fall back to the home package list. A null resolve result throws into
            // the catch, which resets the same three fields.
            if (resolveInfo.activityInfo == null
                    || TextUtils.isEmpty(resolveInfo.activityInfo.packageName)
                    || "android".equals(resolveInfo.activityInfo.packageName)
                    || "com.lbe.security".equals(resolveInfo.activityInfo.packageName)) {
                launcherPackage = "";
                launcherSharedUserId = "";
                launcherIsSystemApp = false;
            } else {
                launcherPackage = resolveInfo.activityInfo.packageName;
                launcherSharedUserId = AppInfoUtils.getSharedUserId(launcherPackage, packageManager);
                launcherIsSystemApp = (AppInfoUtils.getAppType(launcherPackage, packageManager) == 6);
            }
        } catch (Exception e) {
            launcherPackage = "";
            launcherSharedUserId = "";
            launcherIsSystemApp = false;
        }
    }

    int getProcessPolicy(String packageName) {
        return policyStore.queryPolicy("process", packageName);
    }

    /**
     * Each filter is reset before its check so that the code from the previous process does not
     * carry over. checked becomes true if any filter run so far reports a non-empty "is_system"
     * name, even when a later filter does the protecting. times counts the filters run; for
     * example, a forbidden package stops at the first filter with times 1 and level 7.
     */
    CheckResult filterProcess(String pkg, int uid, ActivityManager.RunningAppProcessInfo rp) {
        CheckResult result = new CheckResult();
        result.level = 0;
        int times = 0;
        boolean protect = false;

        for (Object o : filters) {
            ProcessFilter filter = (ProcessFilter) o;
            filter.reset();
            ++times;
            protect = filter.isProtected(filterState, pkg, uid, rp);
            if (!TextUtils.isEmpty(filter.resolveName("is_system"))) {
                result.checked = true;
            }
            if (protect) {
                result.level = filter.getState();
                break;
            }
        }
        logFilterResult(pkg, result.level, times, protect);
        return result;
    }

    // 存在调试标记文件时输出过滤结果
    private void logFilterResult(String pkg, int level, int times, boolean protect) {
        // Each line reads package, level, filter count, for example "a.b,7,1"; nothing is logged
        // for an empty package name.
        String tn = FileUtils3.getExternalStoragePath();
        if (null != tn) {
            String fn = tn + "/360/cleandroid/log" + File.separator + "6.1.3lg#$%";
            File tf = new File(fn);
            if (null != tf && tf.exists() && !TextUtils.isEmpty(pkg)) {
                Log.i("PF", pkg + "," + String.valueOf(level) + "," + String.valueOf(times));
            }
        }
    }

    /**
     * A process policy of 1 is returned at once; any other value, including 0, is replaced by
     * resolvePolicy's result.
     */
    int getPolicy(String packageName, int uid) {
        int policy = policyStore.queryPolicy("process", packageName);
        if (policy != 1) {
            policy = resolvePolicy(packageName, uid);
        }
        return policy;
    }

    /**
     * Starts from 1, meaning protect. Home, launcher and own-process matches return 1, except that
     * a home package with no resolved launcher returns 3, following the same branches as
     * ForegroundFilter.
     */
    private int resolvePolicy(String packageName, int uid) {
        int policy = 1;
        if (4 == uid) {
            if (isHomePackage(packageName)) {
                return policy;
            }
        } else if (hasLauncher()) {
            if (isLauncher(packageName)) {
                return policy;
            }
        } else if (isHomePackage(packageName)) {
            return 3;
        }

        if (ownProcess.startsWith(packageName)) {
            return policy;
        }

        // This app's own package and names starting with either DeviceInfoUtil prefix get 2
        // without a table lookup; all others take the package table result.
        boolean allow = (!context.getPackageName().equals(packageName)
                && !packageName.startsWith(DeviceInfoUtil.encodedValue1)
                && !packageName.startsWith(DeviceInfoUtil.encodedValue2));
        int p = allow ? policyStore.queryPolicy("package", packageName) : 2;
        if (p != 0) {
            policy = p;
        } else {// 未命中时按 sharedUserId 再查询
            try {
                PackageInfo info = ConfigStreamUtils.getPackageInfo(packageManager, packageName, 0);
                // A package sharing the launcher's user id keeps policy 1; any other shared id
                // returns that id's table value, which may be 0.
                if (info != null && !TextUtils.isEmpty(info.sharedUserId)) {
                    if (!info.sharedUserId.equals(launcherSharedUserId)) {
                        policy = policyStore.queryPolicy("sharedUserId", info.sharedUserId);
                    }
                    return policy;
                }
            } catch (Exception e) {
                // p is always 0 on this branch, so a failed lookup returns 0.
                return p;
            }
            // A package without a shared user id ends with 0, meaning no protection.
            policy = p;
        }

        return policy;
    }

    boolean isWhitelisted(String packageName) {
        return containsString(packageName, whitelist);
    }

    /**
     * Exact, case-sensitive comparison; a null array never matches.
     */
    private final boolean containsString(String evil, String[] array) {
        if (array != null) {
            for (String item : array) {
                if (evil.equals(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    final boolean isHomePackage(String packageName) {
        return homePackages != null && homePackages.contains(packageName);
    }

    final boolean hasLauncher() {
        return launcherPackage != null && launcherPackage.length() != 0;
    }

    final boolean isLauncher(String packageName) {
        return launcherPackage.equals(packageName);
    }

    private final ArrayList queryHomePackages() {
        // Collects every activity that handles the home intent, putting the default one at index
        // 0; for example, home apps A, default B and C give [B, A, C]. A failing query yields an
        // empty list.
        final Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        List infos;
        try {
            infos = ConfigStreamUtils.queryActivities(packageManager, homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (Exception e) {
            infos = new ArrayList(1);
        }
        ArrayList packages = new ArrayList();
        if (infos != null && infos.size() > 0) {
            for (Object info : infos) {
                ResolveInfo r = (ResolveInfo) info;
                try {
                    // An entry without activity or application info throws and only that entry is
                    // skipped.
                    final String packageName = r.activityInfo.applicationInfo.packageName;
                    if (!"com.lbe.security".equals(launcherPackage)) {
                        if (r.isDefault) {// 默认桌面放在第一位
                            packages.add(0, packageName);
                        } else {
                            packages.add(packageName);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        return packages;
    }

    final Integer getUserChoice(String packageName) {
        // The filters treat a null result as no choice and act only on the values 0 and 1.
        return ProcessClearSettings.getInstance(context).queryUserChoice(packageName);
    }

    /**
     * Reads the first line of /proc/<pid>/oom_adj as an integer, so " 11" gives 11. Any failure,
     * such as a missing file or a non-numeric line, returns null, and callers handle null
     * themselves.
     */
    public static Integer readOomAdj(int pid, String packageName) {
        Integer adj = null;
        DataInputStream dis = null;
        try {
            final File oomFile = new File("/proc/" + Integer.valueOf(pid) + "/oom_adj");
            dis = new DataInputStream(new FileInputStream(oomFile));
            String line = dis.readLine().trim();
            dis.close();
            adj = Integer.valueOf(line);
        } catch (Exception e) {
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (Exception e) {
                }
            }
        }
        return adj;
    }

    /**
     * Only system apps are considered, and their oom_adj decides the result: below 0 returns 1; 0
     * to 8 returns the given policy for service-like process names; anything else returns 0. A
     * missing reading counts as 5, so for example adj 5 with "a.b:remote" returns the policy while
     * adj 5 with "a.b" returns 0.
     */
    int checkProtected(PackageInfo pi, ActivityManager.RunningAppProcessInfo rp, String packageName, int policy) {
        if (rp != null && pi != null && AppInfoUtils.isSystemApp(pi)) { //本身就是系统应用，才需要保护
            Integer adj = readOomAdj(rp.pid, packageName);

            if (adj == null) {
                adj = 5;
            }
            if (adj < 0) {
                return 1;
            } else if (adj >= 0 && adj < 9) {
                if (rp.processName != null) {
                    for (String processSuffix : processSuffixes) {
                        if (rp.processName.contains(processSuffix)) {
                            return policy;
                        }
                    }
                }
            } else {
                // 统计系统进程信息
                String reason = "sys:" + packageName;
                // Processes at adj 9 or higher are only logged and then fall through to 0.
                OpLog.getInstance().d("PC", reason, "clear_sdk_process_clear");
            }
        }
        return 0;
    }

    /**
     * Marks the first rule whose packageName equals the given account type, and at most one rule
     * per call; returns whether one matched.
     */
    private boolean markRule(List rules, String packageName) {
        if (rules == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        for (Object item : rules) {
            PackageRule rule = (PackageRule) item;
            if (rule.packageName.equals(packageName)) {
                rule.system = true;
                ruleMatched = true;
                return true;
            }
        }
        return false;
    }
}
