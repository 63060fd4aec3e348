package com.qihoo.cleandroid.sdk.i.plugins;

import android.os.Parcel;
import android.os.Parcelable;

/** What the APK scan read from an APK file. */
public class ApkInfo implements Parcelable {

    public static final Parcelable.Creator<ApkInfo> CREATOR = new Parcelable.Creator<ApkInfo>() {
        @Override
        public ApkInfo createFromParcel(Parcel source) {
            return new ApkInfo(source);
        }

        @Override
        public ApkInfo[] newArray(int size) {
            return new ApkInfo[size];
        }
    };

    public String path;
    public String packageName;
    /** The app's label. */
    public String desc;
    public String versionName;
    public int versionCode;
    public int apkIconID;
    /** 1 = installed already, 2 = broken, ... as the APK scan classes it. */
    public int dataType;
    public long size;

    public ApkInfo() {
    }

    public ApkInfo(Parcel in) {
        path = in.readString();
        packageName = in.readString();
        desc = in.readString();
        versionName = in.readString();
        versionCode = in.readInt();
        apkIconID = in.readInt();
        dataType = in.readInt();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(path);
        out.writeString(packageName);
        out.writeString(desc);
        out.writeString(versionName);
        out.writeInt(versionCode);
        out.writeInt(apkIconID);
        out.writeInt(dataType);
        out.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
