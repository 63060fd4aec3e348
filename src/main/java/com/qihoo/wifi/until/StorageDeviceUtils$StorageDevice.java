package com.qihoo.wifi.until;

/**
 * Has the same fields DiskStateHelper reads, but it reads the com.qihoo360 StorageDevice.
 */
public class StorageDeviceUtils$StorageDevice {

	public StorageDeviceUtils$StorageDevice$StorageDeviceType type;
	public long totalSize;
	public long freeSize;
	public String path;

	@Override
	public String toString() {
		return "StorageDevice [type=" + this.type + ", totalSize=" + this.totalSize + ", freeSize=" + this.freeSize + ", path=" + this.path;
	}

}
