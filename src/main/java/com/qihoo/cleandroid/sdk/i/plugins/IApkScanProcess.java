package com.qihoo.cleandroid.sdk.i.plugins;

/** Reads APK files (label, package, version) for the APK scan, possibly in a process of its own. */
public interface IApkScanProcess {
    int create();

    int destroy();

    ApkInfo scanApk(String apkPath);
}
