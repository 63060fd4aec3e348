/*
 * Loads a bundled JNI library once per process and exposes its static native methods through
 * guarded instance wrappers. A single instance, created by getInstance with the first context
 * passed, drives loadNativeLib. loadNativeLib tries these locations in order: a custom directory,
 * the system library path, a copy under the app's files directory (extracted from the APK when
 * missing), and the native library root. It records the outcome in loadState. Callers must invoke
 * tryLoadNativeLib before the native_ wrappers, since each wrapper only checks whether loading
 * succeeded and otherwise returns a fixed fallback without calling native code.
 */
package com.qihoo.cleandroid.sdk.plugins;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.cleandroid.sdk.i.plugins.INativeFuncs;
import com.qihoo.cleandroid.sdk.utils.ArchUtils;
import com.qihoo.cleandroid.sdk.utils.JavaProcessLock;
import com.qihoo.cleandroid.sdk.utils.ZipUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Random;

/**
 * native 方法封装调用
 */
public class NativeFuncsImpl implements INativeFuncs
{
    /**
     * Used as the log tag when cleanOldFiles cannot delete a file.
     */
    private static final String logTag = NativeFuncsImpl.class.getSimpleName();

    /** 实例 */
    private static volatile NativeFuncsImpl instance = null;

    /** 完整库文件名 */
    private final String libFileName = "libmobilesafe360_clear-jni-6.2.so";

    /** 完整库名 */
    private final String libName = "mobilesafe360_clear-jni-6.2";

    /** 基础库名 */
    private final String baseLibName = "mobilesafe360_clear-jni";

    /** 加载状态: 0 未尝试, 1 已尝试, 2 已加载 */
    private volatile int loadState = 0;

    /** 进程锁 */
    private JavaProcessLock processLock = new JavaProcessLock(this.libFileName + ".locker");

    /** 上下文 */
    private Context context;

    /** 自定义lib路径 */
    private String customLibPath = "";

    // 恒不成立的条件下引用所有 native 方法
    static
    {
        // NeverTrue always returns false, so none of these calls ever runs; if one did run before
        // the library was loaded it would fail to link.
        if(NeverTrue())
        {
            f16("", 0);
            f17("");
            f18("");
            f19("");
            f25(0);
            f26(0L);
            f27(0L);
            f28("", 0);
            f29("", 0);
            f30("", "");
            f31("", false);
            f10000(null, 0, 0, false);
            f10001(null, 0, 0, 0, false);
            f20001("");
            f20002(0);
            f20003("", null);
            f20004(0, "");
            f20005(0, null);
            f20006(0, "");
            f20007(0);
            f20008(0, 0);
            f20009(0);
            f20010(0, "");
            f20011(0);
            f20012(0);
            f20013(0);
            f20014(0, null);
            f20015(0, 0, null);
            f20016(0, "", null);
            f20017(0);
            f20018(0);
            f20019(0);
            f30001(null);
        }
    }

    /**
     * 构造器
     */
    private NativeFuncsImpl(Context context)
    {
        this.context = context;
        // Starts with an empty custom path, so loadNativeLib skips the custom-directory step
        // unless setCustomLibPath is given a directory first.
        setCustomLibPath("");
    }

    /**
     * 获取实例
     */
    public static synchronized INativeFuncs getInstance(Context context)
    {
        // Synchronized so concurrent first calls create one instance; the context from the first
        // call is kept and contexts passed later are ignored.
        if(instance == null)
        {
            instance = new NativeFuncsImpl(context);
        }
        return instance;
    }

    /**
     * 设置自定义路径
     */
    public void setCustomLibPath(String customLibPath)
    {
        // Only matters if set before the first tryLoadNativeLib call, because the search runs just
        // once.
        this.customLibPath = customLibPath;
    }

    @Override
    public boolean tryLoadNativeLib()
    {
        return loadNativeLib();
    }

    @Override
    public boolean nativeLibLoaded()
    {
        return isLoaded();
    }

    /**
     * Synchronized on the same monitor as loadNativeLib, so a state check waits until an
     * in-progress load attempt finishes.
     */
    private synchronized boolean isLoaded()
    {
        return loadState == 2;
    }

    private synchronized boolean loadNativeLib()
    {
        // Only the first call searches. loadState moves to 1 at once, so a failed attempt is never
        // retried and later calls fall through to the final return with the recorded result.
        if(loadState == 0)
        {
            loadState = 1;

            if(!TextUtils.isEmpty(this.customLibPath))
            {
                String libPath = this.customLibPath + File.separator + libFileName;
                // Example: customLibPath /data/x gives /data/x/<libFileName>; the path must be a
                // regular file before Runtime.load is tried.
                if((new File(libPath)).isFile() && loadLibraryFile(libPath))
                {
                    loadState = 2;
                    return true;
                }
            }

            // 尝试直接加载库
            if(tryLoadLibrary(libName))
            {
                loadState = 2;
                return true;
            }

            JavaProcessLock lock = null;

            try
            {
                File filesDir = this.context.getFilesDir();
                String cpuArch = ArchUtils.getCPUArch();
                String destDirName = filesDir.getAbsolutePath() + File.separator + "lib";

                // lock is assigned before timedLock so that the finally block still calls unlock
                // if timedLock or any later step throws.
                lock = this.processLock;
                this.processLock.timedLock(this.context, false, 20000);

                // 准备目录
                if(!ensureDirectory(destDirName))
                {
                    return false;
                }

                // 准备目录
                destDirName = destDirName + File.separator + cpuArch;
                // Directories are created one level at a time because ensureDirectory uses mkdir,
                // which needs the parent lib directory to exist.
                if(!ensureDirectory(destDirName))
                {
                    return false;
                }

                // 现有文件
                String destFileName = destDirName + File.separator + libFileName;
                File extractFile = new File(destFileName);
                // A copy left by an earlier run is loaded directly, skipping cleanup and
                // extraction.
                if(extractFile.isFile() && loadLibraryFile(destFileName))
                {
                    loadState = 2;
                    return true;
                }

                // 清旧
                cleanOldFiles(destDirName, baseLibName);

                // 提取文件
                String apkPath = this.context.getPackageCodePath();
                // Entry path inside the APK zip. If getCPUArch returns armeabi-v7a, it is
                // lib/armeabi-v7a/<libFileName>, which relies on File.separator being / as on
                // Android.
                String unPackPath = "lib" + "/" + cpuArch + File.separator + this.libFileName;

                // Permissions (0755) are set and loading is tried only when ZipUtil.extract
                // reports that it wrote the entry to extractFile.
                if(ZipUtil.extract(apkPath, unPackPath, extractFile))
                {
                    // 修改权限
                    JavaProcessLock.setPermissions(destFileName, 0755, -1, -1);

                    // 尝试加载库
                    if(loadLibraryFile(destFileName))
                    {
                        loadState = 2;
                        return true;
                    }

                    // Below API level 18 only, a failed load of the freshly extracted file gets
                    // one more try under a new name. For example, nextInt() = -42 gives
                    // <libName>.-42.so in the same directory.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
                    {
                        // 4.3以下系统, 重命名库文件后再尝试加载
                        String randTag = "." + Integer.toString(new Random().nextInt());
                        File oldFile = new File(destFileName);
                        File newFile = new File(destDirName + File.separator+ libName + randTag + ".so");
                        if(oldFile.renameTo(newFile) && loadLibraryFile(newFile.getAbsolutePath()))
                        {
                            loadState = 2;
                            return true;
                        }
                    }
                }

                // 尝试从lib根目录加载so
                String libRootDirName = getNativeLibRoot(this.context);
                // Last resort is the installed native library directory reported by
                // getNativeLibRoot; an empty result skips this step.
                if(!TextUtils.isEmpty(libRootDirName))
                {
                    String libFullPath = libRootDirName + File.separator + this.libFileName;
                    if((new File(libFullPath)).isFile() && loadLibraryFile(libFullPath))
                    {
                        loadState = 2;
                        return true;
                    }
                }
            }
            catch (Throwable e)
            {
                // nothing
            }
            finally
            {
                // lock is still null if an exception (for example from getFilesDir) occurs before
                // the assignment, and then unlock is skipped.
                if(lock != null)
                {
                    lock.unlock();
                }
            }
        }

        // Returns true only once some call has reached state 2; a failed first attempt leaves
        // state 1, so every later call returns false.
        return loadState == 2;
    }

    /**
     * System.loadLibrary searches the runtime's library path, adding the lib prefix and .so suffix
     * to the name. Any Throwable, such as UnsatisfiedLinkError, is reported as false.
     */
    private static boolean tryLoadLibrary(String libName)
    {
        boolean bRet = false;
        try
        {
            System.loadLibrary(libName);
            bRet = true;
        }
        catch (Throwable e)
        {
            // nothing
        }
        return bRet;
    }

    /**
     * Loads by absolute path; failures are swallowed and reported as false so the caller can move
     * on to the next location.
     */
    private static boolean loadLibraryFile(String libraryFile)
    {
        boolean bRet = false;
        try
        {
            Runtime.getRuntime().load(libraryFile);
            bRet = true;
        }
        catch (Throwable e)
        {
            // nothing
        }
        return bRet;
    }

    /**
     * Reads the public ApplicationInfo fields nativeLibraryRootDir and
     * nativeLibraryRootRequiresIsa by reflection. If the second is true, nativeLibraryDir is
     * returned instead of the root. Any failure, such as a missing field, yields an empty string.
     */
    private static String getNativeLibRoot(Context ctx)
    {
        try
        {
            String retDir = "";
            ApplicationInfo ai = ctx.getApplicationInfo();
            Class<?> c = ai.getClass();

            // 获得库文件目录
            String libDir = ai.nativeLibraryDir;

            Field nativeLibraryRootDirField = c.getField("nativeLibraryRootDir");
            nativeLibraryRootDirField.setAccessible(true);
            String nativeLibraryRootDir = (String) nativeLibraryRootDirField.get(ai);
            retDir = nativeLibraryRootDir;

            Field isaField = c.getField("nativeLibraryRootRequiresIsa");
            nativeLibraryRootDirField.setAccessible(true);
            if ((Boolean) isaField.get(ai))
            {
                retDir = libDir;
            }

            return retDir;
        }
        catch (Throwable e)
        {
            // nothing
        }
        return "";
    }

    /**
     * Deletes every regular file directly in the directory whose name starts with the given
     * prefix, including the versioned library and any randomly renamed copies. This leaves room
     * for a fresh extraction; failed deletions are only logged.
     */
    private static void cleanOldFiles(String snapshotDir, String keepLibBaseName)
    {
        File dir = new File(snapshotDir);
        File[] allfiles = dir.listFiles();
        for (File file : allfiles)
        {
            if ((file.isFile()) && (file.exists()))
            {
                // Prefix match example: with baseLibName as prefix, both <libFileName> and
                // <libName>.-42.so match and are removed.
                if (file.getName().startsWith(keepLibBaseName))
                {
                    if (!file.delete())
                    {
                        Log.e(logTag, "cleanOldFiles " + file.getAbsolutePath() + " fails!");
                    }
                }
            }
        }
    }

    /**
     * Returns true for a path that already exists; otherwise it creates only the last path
     * component.
     */
    private boolean ensureDirectory(String dirName)
    {
        File dir = new File(dirName);
        if(!dir.exists())
        {
            if(dir.mkdir())
            {
                // 493 is octal 0755, the same mode later applied to the extracted library.
                JavaProcessLock.setPermissions(dirName, 493, -1, -1);
            }

            // Re-checked after mkdir, so if another process created the directory in the meantime,
            // mkdir fails but this still returns true.
            if((!dir.exists()) || (!dir.isDirectory()))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Each native_ wrapper checks nativeLibLoaded and never triggers loading itself. When the
     * library is absent it returns a fixed fallback (null for arrays and strings, false for
     * booleans, 0 or -1 for numbers) or simply returns for void methods.
     */
    @Override
    public byte[] native_f16(String s, int i)
    {
        return !this.nativeLibLoaded() ? null : f16(s, i);
    }

    @Override
    public byte[] native_f17(String s)
    {
        return !this.nativeLibLoaded() ? null : f17(s);
    }

    @Override
    public boolean native_f18(String s)
    {
        return !this.nativeLibLoaded() ? false : f18(s);
    }

    @Override
    public long native_f19(String s)
    {
        return !this.nativeLibLoaded() ? 0 : f19(s);
    }

    @Override
    public int native_f25(int i)
    {
        return !this.nativeLibLoaded() ? 0 : f25(i);
    }

    @Override
    public String native_f26(long l)
    {
        return !this.nativeLibLoaded() ? null : f26(l);
    }

    @Override
    public String native_f27(long l)
    {
        return !this.nativeLibLoaded() ? null : f27(l);
    }

    @Override
    public int native_f28(String s, int i)
    {
        // String-and-int wrappers use -1 as the not-loaded result, while native_f25 and the
        // long-returning wrappers use 0.
        return !this.nativeLibLoaded() ? -1 : f28(s, i);
    }

    @Override
    public int native_f29(String s, int i)
    {
        return !this.nativeLibLoaded() ? -1 : f29(s, i);
    }

    @Override
    public int native_f30(String s1, String s2)
    {
        return !this.nativeLibLoaded() ? -1 : f30(s1, s2);
    }

    @Override
    public int native_f31(String s, boolean b)
    {
        return !this.nativeLibLoaded() ? -1 : f31(s, b);
    }

    @Override
    public byte[] native_f10000(byte[] b, int i1, int i2, boolean b1)
    {
        return !this.nativeLibLoaded() ? null : f10000(b, i1, i2, b1);
    }

    @Override
    public byte[] native_f10001(byte[] b1, int i1, int i2, int i3, boolean b)
    {
        return !this.nativeLibLoaded() ? null : f10001(b1, i1, i2, i3, b);
    }

    @Override
    public int native_f20001(String s)
    {
        return !this.nativeLibLoaded() ? -1 : f20001(s);
    }

    @Override
    public void native_f20002(int i)
    {
        // Void wrappers return early, so a call made before loading has no effect and raises no
        // error.
        if(!this.nativeLibLoaded()) { return; }
        f20002(i);
    }

    @Override
    public boolean native_f20003(String s, byte[] b)
    {
        return !this.nativeLibLoaded() ? false : f20003(s, b);
    }

    @Override
    public boolean native_f20004(int i, String s)
    {
        return !this.nativeLibLoaded() ? false : f20004(i, s);
    }

    @Override
    public byte[] native_f20005(int i, byte[] b)
    {
        return !this.nativeLibLoaded() ? null : f20005(i, b);
    }

    @Override
    public byte[] native_f20006(int i, String s)
    {
        return !this.nativeLibLoaded() ? null : f20006(i, s);
    }

    @Override
    public byte[] native_f20007(int i)
    {
        return !this.nativeLibLoaded() ? null : f20007(i);
    }

    @Override
    public byte[] native_f20008(int i1, int i2)
    {
        return !this.nativeLibLoaded() ? null : f20008(i1, i2);
    }

    @Override
    public byte[] native_f20009(int i)
    {
        return !this.nativeLibLoaded() ? null : f20009(i);
    }

    @Override
    public byte[] native_f20010(int i, String s)
    {
        return !this.nativeLibLoaded() ? null : f20010(i, s);
    }

    @Override
    public long native_f20011(int i)
    {
        return !this.nativeLibLoaded() ? 0 : f20011(i);
    }

    @Override
    public void native_f20012(int i)
    {
        if(!this.nativeLibLoaded()) { return; }
        f20012(i);
    }

    @Override
    public long native_f20013(int i)
    {
        return !this.nativeLibLoaded() ? 0 : f20013(i);
    }

    @Override
    public void native_f20014(int i, byte[] b)
    {
        if(!this.nativeLibLoaded()) { return; }
        f20014(i, b);
    }

    @Override
    public void native_f20015(int i1, int i2, byte[] b)
    {
        if(!this.nativeLibLoaded()) { return; }
        f20015(i1, i2, b);
    }

    @Override
    public void native_f20016(int i, String s, byte[] b)
    {
        if(!this.nativeLibLoaded()) { return; }
        f20016(i, s, b);
    }

    @Override
    public void native_f20017(int i)
    {
        if(!this.nativeLibLoaded()) { return; }
        f20017(i);
    }

    @Override
    public void native_f20018(int i)
    {
        if(!this.nativeLibLoaded()) { return; }
        f20018(i);
    }

    @Override
    public boolean native_f20019(int i)
    {
        return !this.nativeLibLoaded() ? false : f20019(i);
    }

    @Override
    public boolean native_f30001(byte[] b)
    {
        return !this.nativeLibLoaded() ? false : f30001(b);
    }

    /**
     * Static native entry points bound when the library is loaded; calling one directly before a
     * successful load throws UnsatisfiedLinkError.
     */
    public static native byte[] f16(String s, int i);

    public static native byte[] f17(String s);

    public static native boolean f18(String s);

    public static native long f19(String s);

    public static native int f25(int i);

    public static native String f26(long l);

    public static native String f27(long l);

    public static native int f28(String s, int i);

    public static native int f29(String s, int i);

    public static native int f30(String s1, String s2);

    public static native int f31(String s, boolean b);

    public static native byte[] f10000(byte[] b, int i1, int i2, boolean b1);

    public static native byte[] f10001(byte[] b1, int i1, int i2, int i3, boolean b);

    public static native int f20001(String s);

    public static native void f20002(int i);

    public static native boolean f20003(String s, byte[] b);

    public static native boolean f20004(int i, String s);

    public static native byte[] f20005(int i, byte[] b);

    public static native byte[] f20006(int i, String s);

    public static native byte[] f20007(int i);

    public static native byte[] f20008(int i1, int i2);

    public static native byte[] f20009(int i);

    public static native byte[] f20010(int i, String s);

    public static native long f20011(int i);

    public static native void f20012(int i);

    public static native long f20013(int i);

    public static native void f20014(int i, byte[] b);

    public static native void f20015(int i1, int i2, byte[] b);

    public static native void f20016(int i, String s, byte[] b);

    public static native void f20017(int i);

    public static native void f20018(int i);

    public static native boolean f20019(int i);

    public static native boolean f30001(byte[] b);

    /**
     * 诡异函数, 防混淆用
     */
    public static boolean NeverTrue()
    {
        // a1 lies in 1..31 from the clock; Math.round(Math.random()) is 0 or 1, so b1 is 1 or 2.
        long a1 = Math.abs(System.currentTimeMillis()) % 31 + 1;
        long b1 = Math.abs(Math.round(Math.random())) % 37 + 1;
        long c1 = (a1 + b1) / 2 + 1;

        // The exponent is 3 when a1 is even and 4 when a1 is odd.
        long smalllimit = a1 % 2 + 3;

        // By Fermat's last theorem, no positive integers satisfy a^n + b^n = c^n for n of 3 or 4.
        // Math.pow is exact for values this small, so this is always false. Example: a1 = 4, b1 =
        // 2, c1 = 4 gives 64 + 8 against 64.
        return Math.pow(a1, smalllimit) + Math.pow(b1, smalllimit) == Math.pow(c1, smalllimit);
    }
}
