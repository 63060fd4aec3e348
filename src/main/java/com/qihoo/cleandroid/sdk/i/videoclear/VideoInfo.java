package com.qihoo.cleandroid.sdk.i.videoclear;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.VideoInfoCreator;

/** One video file found by the video scan. */
public class VideoInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new VideoInfoCreator();

    public int id;
    public String title;
    public String path;
    public String playPath;
    public String iconPath;
    /** Folder of the video relative to its storage root, lower case. */
    public String hitPath;
    /** The app that made it (from the cloud query or the rules). */
    public String source;
    public int appID;
    public int type;
    /** Length in ms. */
    public long duration;
    public long size;
    /** Seconds since 1970. */
    public long dateAdded;
    public boolean isSelected;
    /** Whether deleting it deletes the file (false = only the app's record). */
    public boolean isDelFile;

    public VideoInfo() {
    }

    public VideoInfo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        path = in.readString();
        playPath = in.readString();
        iconPath = in.readString();
        hitPath = in.readString();
        source = in.readString();
        appID = in.readInt();
        type = in.readInt();
        duration = in.readLong();
        size = in.readLong();
        dateAdded = in.readLong();
        isSelected = in.readInt() != 0;
        isDelFile = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(title);
        out.writeString(path);
        out.writeString(playPath);
        out.writeString(iconPath);
        out.writeString(hitPath);
        out.writeString(source);
        out.writeInt(appID);
        out.writeInt(type);
        out.writeLong(duration);
        out.writeLong(size);
        out.writeLong(dateAdded);
        out.writeInt(isSelected ? 1 : 0);
        out.writeInt(isDelFile ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
