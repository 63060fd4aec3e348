package com.qihoo.wifi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One entry of a folder: a file, folder or disk on the PC (from dir_list) or on the phone.
 */
public class FileInfo implements Parcelable {
    /** Name of the tile that parseList adds to the PC's root listing ("/"). */
    private static final String UPLOAD_TILE_NAME = "上传文件";

    /** -1 upload tile, 0 file, 1 folder, 2 disk, 3 system disk. */
    public int type;
    public String name;
    public String path;
    /** Bytes for a file, number of entries for a folder, free bytes for a disk. */
    public long size;
    /** Shown instead of the name for disks, e.g. "Local Disk". */
    public String label;
    /** Thumbnail of an image on the PC, relative to the PC's api, e.g. "/pc/C%3A%2Fa.png". */
    public String uri;
    /** Address of a local file, e.g. "file:///sdcard/a.png". */
    public String url;
    /** Last change, in ms. */
    public long time;

    public FileInfo() {
    }

    public FileInfo(int type, long size, String name, String label, String url, long time, String uri) {
        this.type = type;
        this.size = size;
        this.name = name;
        this.label = label;
        this.url = url;
        this.time = time;
        this.uri = uri;
    }

    /**
     * Reads the "list" array of a dir_list reply's data: objects with type, name, path, size,
     * label, uri and time; missing keys read as 0 or "". For the root ("/") an upload tile
     * (type -1) is added at the end.
     */
    public static ArrayList<FileInfo> parseList(JSONObject data) {
        ArrayList<FileInfo> files = new ArrayList<FileInfo>();
        JSONArray list = data.optJSONArray("list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                FileInfo info = new FileInfo(item.optInt("type"), item.optLong("size"), item.optString("name"),
                        item.optString("label"), "", item.optLong("time"), item.optString("uri"));
                info.path = item.optString("path");
                files.add(info);
            }
        }
        if ("/".equals(data.optString("name"))) {
            FileInfo upload = new FileInfo(-1, 0L, UPLOAD_TILE_NAME, "", "", 0L, "");
            upload.path = "";
            files.add(upload);
        }
        return files;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeString(label);
        dest.writeString(uri);
        dest.writeString(url);
        dest.writeLong(time);
    }

    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel source) {
            FileInfo info = new FileInfo();
            info.type = source.readInt();
            info.name = source.readString();
            info.path = source.readString();
            info.size = source.readLong();
            info.label = source.readString();
            info.uri = source.readString();
            info.url = source.readString();
            info.time = source.readLong();
            return info;
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };
}
