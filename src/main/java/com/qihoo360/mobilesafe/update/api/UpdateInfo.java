package com.qihoo360.mobilesafe.update.api;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.UpdateInfoCreator;

/**
 * One item of an update check: the app package or a data file, with its download state. For the
 * app, name is the package name as well, version/versionName the version, code/versionCode the
 * version code, desc/description the notes, status/updateType the result (-1 = full download
 * forced), downloaded/downloadedSize and patchDownloaded/patchDownloadedSize the bytes received.
 */
public class UpdateInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new UpdateInfoCreator();

    public String name;
    public String packageName;
    public String version;
    public String versionName;
    public String code;
    public String versionCode;
    public String url;
    public long size;
    public String md5;
    public String patchUrl;
    public long patchSize;
    public String patchMd5;
    public int force;
    public String desc;
    public String description;
    public int status;
    public int updateType;
    public String sourcePath;
    public long downloaded;
    public long downloadedSize;
    public long patchDownloaded;
    public long patchDownloadedSize;

    public UpdateInfo() {
    }

    public UpdateInfo(Parcel in) {
        name = in.readString();
        packageName = in.readString();
        version = in.readString();
        versionName = in.readString();
        code = in.readString();
        versionCode = in.readString();
        url = in.readString();
        size = in.readLong();
        md5 = in.readString();
        patchUrl = in.readString();
        patchSize = in.readLong();
        patchMd5 = in.readString();
        force = in.readInt();
        desc = in.readString();
        description = in.readString();
        status = in.readInt();
        updateType = in.readInt();
        sourcePath = in.readString();
        downloaded = in.readLong();
        downloadedSize = in.readLong();
        patchDownloaded = in.readLong();
        patchDownloadedSize = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(packageName);
        out.writeString(version);
        out.writeString(versionName);
        out.writeString(code);
        out.writeString(versionCode);
        out.writeString(url);
        out.writeLong(size);
        out.writeString(md5);
        out.writeString(patchUrl);
        out.writeLong(patchSize);
        out.writeString(patchMd5);
        out.writeInt(force);
        out.writeString(desc);
        out.writeString(description);
        out.writeInt(status);
        out.writeInt(updateType);
        out.writeString(sourcePath);
        out.writeLong(downloaded);
        out.writeLong(downloadedSize);
        out.writeLong(patchDownloaded);
        out.writeLong(patchDownloadedSize);
    }
}
