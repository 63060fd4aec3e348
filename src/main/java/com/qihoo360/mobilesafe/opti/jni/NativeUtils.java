package com.qihoo360.mobilesafe.opti.jni;

import android.content.Context;

/**
 * Native helper library check. The library is not shipped with this build, so every device is
 * reported as unsupported and AppBootstrap does not start NativeManager.
 */
public class NativeUtils {

    /** Always false: the native library is absent. */
    public static boolean isSupported(Context context) {
        return false;
    }
}
