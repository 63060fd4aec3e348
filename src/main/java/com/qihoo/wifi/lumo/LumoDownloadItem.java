/*
 * A Parcelable whose constructor ignores its arguments and whose writeToParcel writes nothing, so
 * a parcelled instance carries no data.
 */
package com.qihoo.wifi.lumo;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DownloadItemCreator;

public class LumoDownloadItem implements Parcelable {

    public LumoDownloadItem(String group, String name) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator CREATOR = new DownloadItemCreator();
}
