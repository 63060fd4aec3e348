package com.qihoo.cleandroid.sdk.utils;

import android.os.Build;

/** The CPU architecture, as the lib/<arch> folders of an APK name it. */
public class ArchUtils {

    /** The device's preferred ABI (arm64-v8a, armeabi-v7a, x86, ...). */
    public static String getCPUArch() {
        if (Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0)
            return Build.SUPPORTED_ABIS[0];
        return Build.CPU_ABI;
    }
}
