package com.qihoo.cleandroid.sdk.i.trashclear;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One piece of junk found by a scan (a cache folder, a residue, an APK, a log, a big file, a
 * process...). Grouped items keep their children in bundle under "subList".
 */
public class TrashInfo implements Parcelable, Cloneable {

    public static final Parcelable.Creator<TrashInfo> CREATOR = new Parcelable.Creator<TrashInfo>() {
        @Override
        public TrashInfo createFromParcel(Parcel source) {
            return new TrashInfo(source);
        }

        @Override
        public TrashInfo[] newArray(int size) {
            return new TrashInfo[size];
        }
    };

    /** Category of the item (31 = process, 32 = system cache, ...). */
    public int type;
    /** The scan's data type the item came from. */
    public int dataType;
    /** 1 = may be cleared, 2 = kept, ... */
    public int clearType;
    public String packageName;
    public String path;
    public String desc;
    /** Bytes the item takes. */
    public long size;
    public int count;
    public boolean isSelected;
    public boolean isInWhiteList;
    public int selectedCount;
    public long selectedSize;
    public Bundle bundle = new Bundle();

    public TrashInfo() {
    }

    public TrashInfo(Parcel in) {
        type = in.readInt();
        dataType = in.readInt();
        clearType = in.readInt();
        packageName = in.readString();
        path = in.readString();
        desc = in.readString();
        size = in.readLong();
        count = in.readInt();
        isSelected = in.readInt() != 0;
        isInWhiteList = in.readInt() != 0;
        selectedCount = in.readInt();
        selectedSize = in.readLong();
        bundle = in.readBundle(TrashInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeInt(dataType);
        out.writeInt(clearType);
        out.writeString(packageName);
        out.writeString(path);
        out.writeString(desc);
        out.writeLong(size);
        out.writeInt(count);
        out.writeInt(isSelected ? 1 : 0);
        out.writeInt(isInWhiteList ? 1 : 0);
        out.writeInt(selectedCount);
        out.writeLong(selectedSize);
        out.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TrashInfo clone() throws CloneNotSupportedException {
        TrashInfo c = (TrashInfo) super.clone();
        c.bundle = bundle == null ? null : new Bundle(bundle);
        return c;
    }

    @Override
    public String toString() {
        return "TrashInfo{" + type + ", " + path + ", " + size + "}";
    }
}
