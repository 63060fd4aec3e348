package com.qihoo360.mobilesafe.opti.clear.db.dex;

import android.content.Context;

/** The launch-app configuration the clean-query server hands out (its "lh_conf" link). */
public class LaunchApps {

    private static final String PREFS = "clear_sdk_launch_apps";

    /** Keeps the configuration address the server sent. */
    public static void updateConfig(Context context, String url) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("lh_conf", url).apply();
    }
}
