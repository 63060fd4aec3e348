package com.qihoo.cleandroid.sdk.i.professionalclear;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProfessionalCategoryCreator;

/** One kind of files of an app (chat images, voice, video...) with its files. */
public class ProfessionalCategory implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ProfessionalCategoryCreator();

    public int categoryID;
    public String desc;
    public int descID;
    public String path;
    public long size;
    public long count;
    public int clearType;
    public boolean isSelected;
    public int viewType;
    public String clearAdvice;
    public int clearAdviceID;
    public List<ProfessionalInfo> professionalInfoList = new ArrayList<ProfessionalInfo>();

    public ProfessionalCategory() {
    }

    public ProfessionalCategory(Parcel in) {
        categoryID = in.readInt();
        desc = in.readString();
        descID = in.readInt();
        path = in.readString();
        size = in.readLong();
        count = in.readLong();
        clearType = in.readInt();
        isSelected = in.readInt() != 0;
        viewType = in.readInt();
        clearAdvice = in.readString();
        clearAdviceID = in.readInt();
        in.readTypedList(professionalInfoList, (Parcelable.Creator<ProfessionalInfo>) ProfessionalInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(categoryID);
        out.writeString(desc);
        out.writeInt(descID);
        out.writeString(path);
        out.writeLong(size);
        out.writeLong(count);
        out.writeInt(clearType);
        out.writeInt(isSelected ? 1 : 0);
        out.writeInt(viewType);
        out.writeString(clearAdvice);
        out.writeInt(clearAdviceID);
        out.writeTypedList(professionalInfoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
