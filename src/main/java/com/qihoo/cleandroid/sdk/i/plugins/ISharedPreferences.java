package com.qihoo.cleandroid.sdk.i.plugins;

import android.content.SharedPreferences;

/** Supplies the preferences the engine stores its settings in. */
public interface ISharedPreferences {
    SharedPreferences getDefaultSharedPreferences();

    SharedPreferences getSharedPreferences(String name);
}
