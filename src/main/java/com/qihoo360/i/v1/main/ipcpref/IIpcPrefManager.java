/*
 * Declares lookups for IIpcPref objects: default, named, and temporary named.
 */
package com.qihoo360.i.v1.main.ipcpref;

public interface IIpcPrefManager {
    IIpcPref getDefaultSharedPreferences();
    IIpcPref getSharedPreferences(String name);

    IIpcPref getTempSharedPreferences(String name);
}
