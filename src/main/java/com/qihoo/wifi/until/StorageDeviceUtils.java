package com.qihoo.wifi.until;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the storage devices DiskStateHelper reports on.
 */
public class StorageDeviceUtils {

	private static final String logTag = "StorageDeviceUtils";

	/**
	 * Lists the mounted volumes: the data partition as SYSTEM, a primary shared storage that is
	 * neither emulated over the data partition nor removable as INTERNAL, and each other volume
	 * the app can write to (a removable card) as EXTERNAL.
	 */
	public static List getStorageDevices(Context context) {
		ArrayList devices = new ArrayList();
		addDevice(devices, Environment.getDataDirectory(), StorageDevice.StorageDeviceType.SYSTEM);
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& !Environment.isExternalStorageEmulated() && !Environment.isExternalStorageRemovable()) {
			addDevice(devices, Environment.getExternalStorageDirectory(), StorageDevice.StorageDeviceType.INTERNAL);
		}
		File[] dirs = context.getExternalFilesDirs(null);
		for (int i = 1; i < dirs.length; i++) {
			if (dirs[i] == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dirs[i])))
				continue;
			// The app's folder is <volume>/Android/data/<package>/files.
			String path = dirs[i].getAbsolutePath();
			int end = path.indexOf("/Android/data/");
			addDevice(devices, new File(end > 0 ? path.substring(0, end) : path), StorageDevice.StorageDeviceType.EXTERNAL);
		}
		return devices;
	}

	/**
	 * Adds one device measured with StatFs; a path that cannot be measured is left out.
	 */
	private static void addDevice(List devices, File dir, StorageDevice.StorageDeviceType type) {
		try {
			StatFs stat = new StatFs(dir.getPath());
			StorageDevice device = new StorageDevice();
			device.type = type;
			device.path = dir.getPath();
			device.totalSize = stat.getBlockCountLong() * stat.getBlockSizeLong();
			device.freeSize = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
			devices.add(device);
		} catch (IllegalArgumentException e) {
		}
	}

	/**
	 * One storage volume: its type, sizes in bytes and mount path.
	 */
	public static class StorageDevice {

		public StorageDeviceUtils.StorageDevice.StorageDeviceType type;
		public long totalSize;
		public long freeSize;
		public String path;

		@Override
		public String toString() {
			return "StorageDevice [type=" + this.type + ", totalSize=" + this.totalSize + ", freeSize=" + this.freeSize + ", path=" + this.path + "]";
		}

		/**
		 * The kinds of volume DiskStateHelper tells apart.
		 */
		public enum StorageDeviceType {
			 SYSTEM, INTERNAL, EXTERNAL, USBDRIVE,OTGDRIVE
		}
	}

}
