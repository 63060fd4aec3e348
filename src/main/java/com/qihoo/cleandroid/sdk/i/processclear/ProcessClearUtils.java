package com.qihoo.cleandroid.sdk.i.processclear;

/** How the process list shows a scanned package. */
public class ProcessClearUtils {

    /** Display flags of one scanned package. */
    public static class ProcessUiItem {
        /** Selected by default (the package may be killed). */
        public boolean b;
        /** Some of its processes may be cleared although the package is kept. */
        public boolean c;
        /** Shown only through its clearable processes. */
        public boolean d;
    }

    /** Display flags for a scanned package. */
    public static ProcessUiItem getUiFlagsFromData(AppPackageInfo info) {
        ProcessUiItem item = new ProcessUiItem();
        item.b = info.getClearType() == AppPackageInfo.CLEAR_TYPE_CLEAR;
        item.c = info.clearMemory > 0;
        item.d = info.getClearType() == AppPackageInfo.CLEAR_TYPE_KEEP && item.c;
        return item;
    }

    /** A copy of info that can be changed on its own. */
    public static AppPackageInfo cloneAppPackageInfo(AppPackageInfo info) {
        return info.clone();
    }
}
