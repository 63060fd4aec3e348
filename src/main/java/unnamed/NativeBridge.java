/*
 * Exposes the clear module's native functions as static methods and fetches one shared
 * INativeFuncs from ClearModule on first use. Each wrapper first checks that the native library is
 * loaded. When it is not, the wrapper calls nothing and returns a fixed default instead: null for
 * byte arrays, 0 for numbers, an empty string for strings and false for booleans. Void wrappers
 * simply do nothing. FileInfoReader and MiscInvokeHandler call tryLoadNativeLib before reading
 * through here, and both rely on these defaults when loading fails.
 */
package unnamed;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.plugins.INativeFuncs;
import com.qihoo360.plugin.clear.ClearModule;

import java.util.concurrent.locks.ReentrantLock;

public class NativeBridge {

    private final static String TAG = NativeBridge.class.getSimpleName();

    /**
     * Serialises the first fetch so concurrent first callers do not all query ClearModule at once.
     */
    private static final ReentrantLock lock = new ReentrantLock();

    /**
     * volatile so a reference set under the lock is seen by threads that read it without taking
     * the lock.
     */
    private static volatile INativeFuncs nativeFuncs = null;

    private static INativeFuncs getNativeFuncs() {
        // The unlocked test keeps later calls free of the lock. The second test under the lock
        // stops two threads that both saw null from fetching twice.
        if (nativeFuncs == null) {
            try {
                lock.lock();

                if (nativeFuncs == null) {
                    // If ClearModule throws or returns null, nativeFuncs stays null and every
                    // wrapper returns its default. The fetch is then tried again on the next call.
                    nativeFuncs = ClearModule.getInstance().getNativeFuncsImpl();
                }
            } catch (Throwable e) {
            } finally {
                lock.unlock();
            }
        }
        return nativeFuncs;
    }

    public static boolean tryLoadNativeLib(Context context) {
        INativeFuncs nativeFuncs = getNativeFuncs();
        // Without an INativeFuncs implementation the library counts as not loaded.
        return nativeFuncs != null ? nativeFuncs.tryLoadNativeLib() : false;
    }

    public static boolean isNativeLibLoaded() {
        INativeFuncs nativeFuncs = getNativeFuncs();
        return nativeFuncs != null ? nativeFuncs.nativeLibLoaded() : false;
    }

    public static byte[] readNativeBytes(String file_name, int len) {
        // isNativeLibLoaded can return true only once nativeFuncs is set, and the field is never
        // reset. The second getNativeFuncs call here therefore returns that same non-null
        // instance.
        return isNativeLibLoaded() ? getNativeFuncs().native_f16(file_name, len) : null;
    }

    public static byte[] readNativeEntry(String file_name) {
        return isNativeLibLoaded() ? getNativeFuncs().native_f17(file_name) : null;
    }

    public static int getNativeValue(int id) {
        return isNativeLibLoaded() ? getNativeFuncs().native_f25(id) : 0;
    }

    public static String getNativeString(long id) {
        return isNativeLibLoaded() ? getNativeFuncs().native_f26(id) : "";
    }

    public static String getNativeName(long id) {
        return isNativeLibLoaded() ? getNativeFuncs().native_f27(id) : "";
    }

    /**
     * off and len are passed through unchanged; this wrapper does no bounds check of its own.
     */
    public static byte[] decodeBytes(byte[] b, int off, int len, boolean check) {
        return isNativeLibLoaded() ? getNativeFuncs().native_f10000(b, off, len, check) : null;
    }

    public static byte[] decodeBytesWithKey(byte[] b, int off, int len, int key, boolean check) {
        return isNativeLibLoaded() ? getNativeFuncs().native_f10001(b, off, len, key, check) : null;
    }

    public static int getNativeId(String key) {
        return isNativeLibLoaded() ? getNativeFuncs().native_f20001(key) : 0;
    }


    public static void setNativeInt(int value) {
        // Void wrappers drop the call silently when the library is not loaded, so callers cannot
        // tell it was skipped.
        if (isNativeLibLoaded()) {
            getNativeFuncs().native_f20002(value);
        }
    }

    public static boolean storeNativeBytes(String key, byte[] b) {
        return isNativeLibLoaded() ? getNativeFuncs().native_f20003(key, b) : false;
    }

    public static boolean storeNativeString(int id, String str) {
        return isNativeLibLoaded() ? getNativeFuncs().native_f20004(id, str) : false;
    }

    public static byte[] fetchNativeBytes(int id, byte[] obj) {
        return isNativeLibLoaded() ? getNativeFuncs().native_f20005(id, obj) : null;
    }

    public static byte[] fetchNativeBytesByName(int id, String name) {
        return isNativeLibLoaded() ? getNativeFuncs().native_f20006(id, name) : null;
    }

    public static byte[] fetchNativeBlock(int id) {
        return isNativeLibLoaded() ? getNativeFuncs().native_f20007(id) : null;
    }

    public static byte[] fetchNativeRange(int id, int len) {
        return isNativeLibLoaded() ? getNativeFuncs().native_f20008(id, len) : null;
    }

    public static byte[] fetchNativeData(int id) {
        return isNativeLibLoaded() ? getNativeFuncs().native_f20009(id) : null;
    }

    public static byte[] fetchNativeNamedBlock(int id, String name) {
        return isNativeLibLoaded() ? getNativeFuncs().native_f20010(id, name) : null;
    }

    public static long getNativeLong(int id) {
        return isNativeLibLoaded() ? getNativeFuncs().native_f20011(id) : 0;
    }

    public static void clearNativeEntry(int id) {
        if (isNativeLibLoaded()) {
            getNativeFuncs().native_f20012(id);
        }
    }


    public static long triggerNativeLong(int id) {
        if (isNativeLibLoaded()) {
            getNativeFuncs().native_f20013(id);
        }
        return 0;
    }


    public static void writeNativeBytes(int id, byte[] buffer) {
        if (isNativeLibLoaded()) {
            getNativeFuncs().native_f20014(id, buffer);
        }
    }


    public static void writeNativeRange(int type, int field, byte[] buffer) {
        if (isNativeLibLoaded()) {
            getNativeFuncs().native_f20015(type, field, buffer);
        }
    }


    public static void writeNativeNamed(int type, String field, byte[] buffer) {
        if (isNativeLibLoaded()) {
            getNativeFuncs().native_f20016(type, field, buffer);
        }
    }


    public static void releaseNativeEntry(int id) {
        if (isNativeLibLoaded()) {
            getNativeFuncs().native_f20017(id);
        }

    }


    public static void resetNativeEntry(int id) {
        if (isNativeLibLoaded()) {
            getNativeFuncs().native_f20018(id);
        }
    }


    public static boolean hasNativeEntry(int id) {
        return isNativeLibLoaded() ? getNativeFuncs().native_f20019(id) : false;
    }


    /**
     * MiscInvokeHandler sets "uploadonce" only on true; false also covers an unloaded library.
     */
    public static boolean verifyNativeBytes(byte[] buffer) {
        return isNativeLibLoaded() ? getNativeFuncs().native_f30001(buffer) : false;
    }
}
