package com.qihoo.cleandroid.sdk.i.processclear;

/** How the process list shows a scanned package. */
public class ProcessClearUtils {

    /** Display flags of one scanned package. */
    public static class ProcessUiItem {
        /** Selected by default (the package may be killed). */
        public boolean selectedByDefault;
        /** Some of its processes may be cleared although the package is kept. */
        public boolean hasClearableProcesses;
        /** Shown only through its clearable processes. */
        public boolean processesOnly;
    }

    /** Display flags for a scanned package. */
    public static ProcessUiItem getUiFlagsFromData(AppPackageInfo info) {
        ProcessUiItem item = new ProcessUiItem();
        item.selectedByDefault = info.getClearType() == AppPackageInfo.CLEAR_TYPE_CLEAR;
        item.hasClearableProcesses = info.clearMemory > 0;
        item.processesOnly = info.getClearType() == AppPackageInfo.CLEAR_TYPE_KEEP && item.hasClearableProcesses;
        return item;
    }

    /** A copy of info that can be changed on its own. */
    public static AppPackageInfo cloneAppPackageInfo(AppPackageInfo info) {
        return info.clone();
    }
}
