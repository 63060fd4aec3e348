package com.qihoo.sdk.qhdeviceid;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identifiers the statistics SDK puts into its headers.
 */
public class QHDevice {

    /** The identifiers available. */
    public enum DataType {
        AndroidID
    }

    /** The identifier of the given type, or "" when the device has none. */
    public static String getDeviceId(Context context, DataType type) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
