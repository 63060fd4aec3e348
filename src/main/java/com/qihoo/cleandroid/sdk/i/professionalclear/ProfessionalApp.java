package com.qihoo.cleandroid.sdk.i.professionalclear;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ProfessionalAppCreator;

/** An app the professional clean knows (from its rules). */
public class ProfessionalApp implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ProfessionalAppCreator();

    public int appID;
    public String packageName;
    public String desc;

    public ProfessionalApp() {
    }

    public ProfessionalApp(Parcel in) {
        appID = in.readInt();
        packageName = in.readString();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(appID);
        out.writeString(packageName);
        out.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
