package com.qihoo.cleandroid.sdk.i;

import android.os.Bundle;

/** Named actions of the engine ("getCanWriteStoragePathList", "listFiles", "getFileType", "DS", "bakADC", "rsADC"). */
public interface IMiscHelper {

    /** Result of an action: code 0 = done, outs = its values. */
    class InvokeRet {
        public int code;
        public Bundle outs = new Bundle();
    }

    InvokeRet invoke(String action, Bundle ins);
}
