package com.qihoo.cleandroid.sdk.i.videoclear;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoCategoryCreator;

/** A group of videos (by source app or by date) with its totals. */
public class VideoCategory implements Parcelable {

    public static final Parcelable.Creator CREATOR = new VideoCategoryCreator();

    public int id;
    public String name;
    public int totalCount;
    public long totalSize;
    public int selectedCount;
    public long selectedSize;
    public boolean isAllSelected;
    public List<VideoInfo> videoList = new ArrayList<VideoInfo>();

    public VideoCategory() {
    }

    public VideoCategory(Parcel in) {
        id = in.readInt();
        name = in.readString();
        totalCount = in.readInt();
        totalSize = in.readLong();
        selectedCount = in.readInt();
        selectedSize = in.readLong();
        isAllSelected = in.readInt() != 0;
        in.readTypedList(videoList, (Parcelable.Creator<VideoInfo>) VideoInfo.CREATOR);
    }

    /** Clears the totals before they are counted again. */
    public void reset() {
        totalCount = 0;
        totalSize = 0;
        selectedCount = 0;
        selectedSize = 0;
        isAllSelected = false;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
        out.writeInt(totalCount);
        out.writeLong(totalSize);
        out.writeInt(selectedCount);
        out.writeLong(selectedSize);
        out.writeInt(isAllSelected ? 1 : 0);
        out.writeTypedList(videoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
