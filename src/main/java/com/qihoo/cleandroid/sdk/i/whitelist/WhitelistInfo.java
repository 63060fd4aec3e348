package com.qihoo.cleandroid.sdk.i.whitelist;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.WhitelistInfoCreator;

/** A package on (or offered for) the process-clean whitelist. */
public class WhitelistInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new WhitelistInfoCreator();

    public String packageName;
    /** The app's label. */
    public String desc;
    /** 0 = keep running, 1 = always clear. */
    public int flag;
    /** 6 = the special list, else the user whitelist. */
    public int type;
    public Bundle bundle;

    public WhitelistInfo() {
    }

    public WhitelistInfo(Parcel in) {
        packageName = in.readString();
        desc = in.readString();
        flag = in.readInt();
        type = in.readInt();
        bundle = in.readBundle(WhitelistInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(packageName);
        out.writeString(desc);
        out.writeInt(flag);
        out.writeInt(type);
        out.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
