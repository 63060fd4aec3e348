package com.qihoo.wifi.until;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.CommonUtils;
import unnamed.StorageInfoCreator;

/**
 * Parcelable. The field order in writeToParcel must match the Parcel constructor.
 */
public class DiskStateHelper$StorageInfo implements Parcelable {

	// Internal Storage Other Storage
	public int type;
	public long totalSize;
	public long freeSize;
	public int usedPercent;
	public String path;

	public DiskStateHelper$StorageInfo() {
	}

	/**
	 * freeSize is filled from usedSpace, and toString prints it as usedSize. usedPercent is
	 * truncated: a percentFree of 0.255 gives 74.5, stored as 74.
	 */
	public DiskStateHelper$StorageInfo(String path, long totalSpace, long usedSpace, float percentFree) {
		this.totalSize = totalSpace;
		this.freeSize = usedSpace;
		this.usedPercent = (int) (100 * (1.0f - percentFree));
		this.path = path;
	}
	
	/**
	 * Reads the fields in exactly the order writeToParcel writes them.
	 */
	public DiskStateHelper$StorageInfo(Parcel source){
		this.type = source.readInt();
		this.totalSize = source.readLong();
		this.freeSize = source.readLong();
		this.usedPercent = source.readInt();
		this.path = source.readString();
	}



	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeLong(totalSize);
		dest.writeLong(freeSize);
		dest.writeInt(usedPercent);
		dest.writeString(path);
	}

	public static final Parcelable.Creator CREATOR = new StorageInfoCreator();

	@Override
	public String toString() {
		return "StorageInfo [type=" + type + ", totalSize=" + CommonUtils.formatSizeText(totalSize) + ", usedSize=" + CommonUtils.formatSizeText(freeSize)
				+ ", usedPercent=" + usedPercent + ", path=" + path + "]";
	}
	
}
