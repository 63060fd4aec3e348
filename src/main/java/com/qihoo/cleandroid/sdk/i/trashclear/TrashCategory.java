package com.qihoo.cleandroid.sdk.i.trashclear;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.TrashCategoryCreator;

/** The junk items of one category with their totals. */
public class TrashCategory implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TrashCategoryCreator();

    public int type;
    public String desc;
    public long size;
    public long count;
    public long selectedSize;
    public long selectedCount;
    public boolean isSelected;
    public ArrayList<TrashInfo> trashInfoList = new ArrayList<TrashInfo>();

    public TrashCategory(int type) {
        this.type = type;
    }

    public TrashCategory(Parcel in) {
        type = in.readInt();
        desc = in.readString();
        size = in.readLong();
        count = in.readLong();
        selectedSize = in.readLong();
        selectedCount = in.readLong();
        isSelected = in.readInt() != 0;
        in.readTypedList(trashInfoList, TrashInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeString(desc);
        out.writeLong(size);
        out.writeLong(count);
        out.writeLong(selectedSize);
        out.writeLong(selectedCount);
        out.writeInt(isSelected ? 1 : 0);
        out.writeTypedList(trashInfoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
