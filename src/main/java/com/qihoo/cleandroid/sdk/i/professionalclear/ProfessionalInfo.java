package com.qihoo.cleandroid.sdk.i.professionalclear;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ProfessionalInfoCreator;

/** One file found by the professional clean. */
public class ProfessionalInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ProfessionalInfoCreator();

    public String path;
    public long size;
    public long time;
    public int fileType;
    public boolean isSelected;

    public ProfessionalInfo() {
    }

    public ProfessionalInfo(Parcel in) {
        path = in.readString();
        size = in.readLong();
        time = in.readLong();
        fileType = in.readInt();
        isSelected = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(path);
        out.writeLong(size);
        out.writeLong(time);
        out.writeInt(fileType);
        out.writeInt(isSelected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
