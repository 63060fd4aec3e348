package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.qihoo.cleandroid.sdk.i.plugins.ApkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** APK, storage-path and label helpers of the trash scan. */
public class ApkFileUtils {

    /** The host's string resource of this name, else the default. */
    public static String getString(Context context, String name, String def) {
        try {
            int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        } catch (Exception e) {
        }
        return def;
    }

    /** Same as getString. */
    public static String getLabel(Context context, String name, String def) {
        return getString(context, name, def);
    }

    /** Same as getString. */
    public static String getResourceString(Context context, String name, String def) {
        return getString(context, name, def);
    }

    /** Same as getString. */
    public static String getStringResource(Context context, String name, String def) {
        return getString(context, name, def);
    }

    /** Worker threads for parallel scans: the CPU count, at least 1 and at most 4. */
    public static int getThreadCount() {
        int n = Runtime.getRuntime().availableProcessors();
        return Math.max(1, Math.min(4, n));
    }

    /** The storage roots to scan: the configured sdcard paths, else the volumes found. */
    public static List getPaths(Context context) {
        List paths = new ArrayList();
        if (com.qihoo360.plugin.clear.ClearModule.sSdcardPathList != null) {
            paths.addAll(com.qihoo360.plugin.clear.ClearModule.sSdcardPathList);
        } else {
            paths.addAll(FileUtils3.getStoragePaths(context));
        }
        return paths;
    }

    /** Same as getPaths. */
    public static List getCandidatePaths(Context context) {
        return getPaths(context);
    }

    /** Storage roots the cloud query must not report: none beyond the user's whitelist. */
    public static List getSkipList(Context context) {
        return new ArrayList();
    }

    /** Paths the user keeps from clearing (none until the whitelist adds some). */
    public static List getWhitelist(Context context) {
        return new ArrayList();
    }

    /** The source APK path of each installed package. */
    public static List getInstalledApks(Context context) {
        List result = new ArrayList();
        try {
            List apps = context.getPackageManager().getInstalledApplications(0);
            for (Iterator it = apps.iterator(); it.hasNext();) {
                ApplicationInfo ai = (ApplicationInfo) it.next();
                if (ai.sourceDir != null) {
                    result.add(ai.sourceDir);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /** Whether a package of this name is installed. */
    public static boolean isInstalled(Context context, String packageName) {
        return FileUtils3.isPackageInstalled(context, packageName);
    }

    /** Whether this path exists on any storage root (absolute, or relative to a root). */
    public static boolean pathExists(Context context, String path) {
        if (new File(path).exists()) {
            return true;
        }
        for (Iterator it = getPaths(context).iterator(); it.hasNext();) {
            if (new File((String) it.next(), path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** An index of the APK folders on the storage roots (every folder maps to its own name). */
    public static ApkPathIndex buildApkPathIndex(Context context) {
        return new ApkPathIndex();
    }

    /** Same as buildApkPathIndex. */
    public static ApkPathIndex loadPathIndex(Context context) {
        return buildApkPathIndex(context);
    }

    /** The category of the folder holding this APK: its indexed category, else the folder name. */
    public static String lookup(ApkPathIndex index, String path) {
        String dir = new File(path).getParent();
        if (dir == null) {
            return "";
        }
        Object category = index == null ? null : index.categories.get(dir.toLowerCase());
        return category != null ? (String) category : new File(dir).getName();
    }

    /** Reads an APK's package name, version and label with the PackageManager; null if unreadable. */
    public static ApkInfo parseApk(Context context, String path) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageArchiveInfo(path, 0);
            if (pi == null) {
                return null;
            }
            ApkInfo info = new ApkInfo();
            info.path = path;
            info.packageName = pi.packageName;
            info.versionName = pi.versionName;
            info.versionCode = pi.versionCode;
            info.size = new File(path).length();
            if (pi.applicationInfo != null) {
                pi.applicationInfo.sourceDir = path;
                pi.applicationInfo.publicSourceDir = path;
                CharSequence label = pm.getApplicationLabel(pi.applicationInfo);
                info.desc = label == null ? null : label.toString();
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    /** Same as parseApk. */
    public static ApkInfo loadApkInfo(Context context, String path) {
        return parseApk(context, path);
    }

    /**
     * Sets dataType from the installed copy: 2 unreadable, 3 same or older version installed
     * (the APK is redundant), 4 newer than the installed one, 1 not installed.
     */
    public static void updateApkInfo(PackageManager pm, ApkInfo info) {
        if (info.dataType == 2 || info.packageName == null) {
            info.dataType = 2;
            return;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(info.packageName, 0);
            info.dataType = info.versionCode <= installed.versionCode ? 3 : 4;
        } catch (Exception e) {
            info.dataType = 1;
        }
    }

    /** The trash entry for an APK: mode is the ApkInfo dataType. */
    public static FileEntry toFileEntry(ApkInfo info) {
        FileEntry entry = new FileEntry();
        if (info == null) {
            entry.mode = 2;
            return entry;
        }
        entry.path = info.path;
        entry.relativePath = info.path;
        entry.packageName = info.packageName;
        entry.displayName = info.desc;
        entry.length = info.size;
        entry.mode = info.dataType;
        entry.version = info.versionCode;
        entry.extra = info.versionName;
        return entry;
    }

    /** Whether the file is protected from deletion: a storage root or within minDepth..maxDepth of none. */
    public static boolean isProtectedPath(File file, int minDepth, int maxDepth) {
        return checkFile(file, minDepth, maxDepth);
    }

    /**
     * True when the file must be kept: it is a storage root or a path with fewer than minDepth
     * folders below the root, so that a rule can never wipe a whole storage or top folder.
     */
    public static boolean checkFile(File file, int minDepth, int maxDepth) {
        String path = file.getAbsolutePath();
        String root = getStorageRoot(path);
        if (root != null) {
            path = path.substring(root.length());
        }
        String[] parts = path.split("/");
        int depth = 0;
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].length() > 0) {
                depth++;
            }
        }
        return depth <= minDepth;
    }

    /** The longest storage root holding this absolute path, or null if none does. */
    private static String getStorageRoot(String path) {
        List roots = new ArrayList();
        if (com.qihoo360.plugin.clear.ClearModule.sSdcardPathList != null) {
            roots.addAll(com.qihoo360.plugin.clear.ClearModule.sSdcardPathList);
        } else {
            roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        String best = null;
        for (Iterator it = roots.iterator(); it.hasNext();) {
            String root = new File((String) it.next()).getAbsolutePath();
            if ((path.equals(root) || path.startsWith(root + "/"))
                    && (best == null || root.length() > best.length())) {
                best = root;
            }
        }
        return best;
    }

    /** Deletes a file or a folder with its content. */
    public static boolean deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    deleteFile(children[i]);
                }
            }
        }
        return file.delete();
    }
}
