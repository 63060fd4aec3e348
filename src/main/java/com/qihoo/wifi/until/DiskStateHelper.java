/*
 * Reports disk space for each class of storage, using a device list fetched through
 * StorageDeviceUtils and cached in the devices field. The constructor fills the cache. Each
 * get...StorageInfo method scans the cache for devices of one StorageDeviceType and turns their
 * byte counts into a Parcelable StorageInfo tagged with a type code: 0 system, 1 external, 2 USB,
 * 3 OTG. getAllStorageInfos gathers the non-null results. Figures reflect the list as of the last
 * refreshDevices call, so callers wanting current numbers must call it first.
 */
package com.qihoo.wifi.until;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.StorageInfoCreator;

public class DiskStateHelper {

	private static final String logTag = DiskStateHelper.class.getSimpleName();

	private final Context context;

	/**
	 * Cached result of StorageDeviceUtils.getStorageDevices. Only refreshDevices replaces it, or
	 * getDevices while it is still null.
	 */
	private List devices = null;

	public DiskStateHelper(Context context) {
		this.context = context;
		refreshDevices();
	}

	/**
	 * Combines the data partition (SYSTEM) and a non-emulated internal volume (INTERNAL) into one
	 * figure. The loop does not stop at a match, so the last device of each type wins. Returns
	 * null only when the list is empty; with neither type present it returns a zero-size entry
	 * with a null path and usedPercent 100.
	 */
	public DiskStateHelper.StorageInfo getSystemStorageInfo() {
		List devices = getDevices();
		if (devices == null || devices.size() <= 0)
			return null;
		long totalSize = 0l, freeSize = 0l;
		float percentFree = 0.0f;
		StorageDeviceUtils.StorageDevice systemDevice = null;
		StorageDeviceUtils.StorageDevice internalDevice = null;
		String path = null;
		Iterator diviceIterator = devices.iterator();
		while (diviceIterator.hasNext()) {
			StorageDeviceUtils.StorageDevice device = (StorageDeviceUtils.StorageDevice) diviceIterator.next();
			if (device.type == StorageDeviceUtils.StorageDevice.StorageDeviceType.SYSTEM) {
				systemDevice = device;
			}
			if (device.type == StorageDeviceUtils.StorageDevice.StorageDeviceType.INTERNAL) {
				internalDevice = device;
			}
		}
		if (systemDevice != null) {
			totalSize += systemDevice.totalSize;
			freeSize += systemDevice.freeSize;
			path = systemDevice.path;
		}
		if (internalDevice != null) {
			totalSize += internalDevice.totalSize;
			freeSize += internalDevice.freeSize;
			// When both devices exist, the INTERNAL path overrides the SYSTEM one.
			path = internalDevice.path;
		}
		if (totalSize > 0l) {
			// Example: system 8 GB with 2 GB free plus internal 24 GB with 6 GB free gives total
			// 32 GB and free 8 GB. That makes percentFree 0.25, so StorageInfo gets 24 GB used and
			// usedPercent 75.
			percentFree = (float) freeSize / (float) totalSize;
		}
		// The third argument is the used byte count, total minus free.
		DiskStateHelper.StorageInfo info = new DiskStateHelper.StorageInfo(path, totalSize, totalSize - freeSize, percentFree);
		info.type = 0;
		return info;
	}

	/**
	 * Takes the first EXTERNAL device and stops there. Returns null when the list is empty or
	 * holds no such device.
	 */
	public DiskStateHelper.StorageInfo getExternalStorageInfo() {
		List devices = getDevices();
		if (devices == null || devices.size() <= 0)
			return null;
		long totalSize, freeSize;
		float percentFree = 0.0f;
		StorageDeviceUtils.StorageDevice externalDevice = null;
		String path;
		Iterator diviceIterator = devices.iterator();
		while (diviceIterator.hasNext()) {
			StorageDeviceUtils.StorageDevice device = (StorageDeviceUtils.StorageDevice) diviceIterator.next();
			if (device.type == StorageDeviceUtils.StorageDevice.StorageDeviceType.EXTERNAL) {
				externalDevice = device;
				break;
			}
		}
		if (externalDevice != null) {
			totalSize = externalDevice.totalSize;
			freeSize = externalDevice.freeSize;
			path = externalDevice.path;
		} else {
			return null;
		}
		// A zero-size volume keeps percentFree at 0, which StorageInfo turns into usedPercent 100.
		if (totalSize > 0l) {
			percentFree = (float) freeSize / (float) totalSize;
		}
		DiskStateHelper.StorageInfo info = new DiskStateHelper.StorageInfo(path, totalSize, totalSize - freeSize, percentFree);
		info.type = 1;
		return info;
	}

	/**
	 * Same steps as getExternalStorageInfo, but for the first USBDRIVE device, tagged type 2.
	 */
	public DiskStateHelper.StorageInfo getUsbStorageInfo() {
		List devices = getDevices();
		if (devices == null || devices.size() <= 0)
			return null;
		long totalSize, freeSize;
		float percentFree = 0.0f;
		StorageDeviceUtils.StorageDevice usbdriveDevice = null;
		String path;
		Iterator diviceIterator = devices.iterator();
		while (diviceIterator.hasNext()) {
			StorageDeviceUtils.StorageDevice device = (StorageDeviceUtils.StorageDevice) diviceIterator.next();
			if (device.type == StorageDeviceUtils.StorageDevice.StorageDeviceType.USBDRIVE) {
				usbdriveDevice = device;
				break;
			}
		}
		if (usbdriveDevice != null) {
			totalSize = usbdriveDevice.totalSize;
			freeSize = usbdriveDevice.freeSize;
			path = usbdriveDevice.path;
		} else {
			return null;
		}
		if (totalSize > 0l) {
			percentFree = (float) freeSize / (float) totalSize;
		}
		DiskStateHelper.StorageInfo info = new DiskStateHelper.StorageInfo(path, totalSize, totalSize - freeSize, percentFree);
		info.type = 2;
		return info;
	}

	/**
	 * Same steps for the first OTGDRIVE device, tagged type 3.
	 */
	public DiskStateHelper.StorageInfo getOtgStorageInfo() {
		List devices = getDevices();
		if (devices == null || devices.size() <= 0)
			return null;
		long totalSize, freeSize;
		float percentFree = 0.0f;
		StorageDeviceUtils.StorageDevice otgDriveDevice = null;
		String path;
		Iterator diviceIterator = devices.iterator();
		while (diviceIterator.hasNext()) {
			StorageDeviceUtils.StorageDevice device = (StorageDeviceUtils.StorageDevice) diviceIterator.next();
			if (device.type == StorageDeviceUtils.StorageDevice.StorageDeviceType.OTGDRIVE) {
				otgDriveDevice = device;
				break;
			}
		}
		if (otgDriveDevice != null) {
			totalSize = otgDriveDevice.totalSize;
			freeSize = otgDriveDevice.freeSize;
			path = otgDriveDevice.path;
		} else {
			return null;
		}
		if (totalSize > 0l) {
			percentFree = (float) freeSize / (float) totalSize;
		}
		DiskStateHelper.StorageInfo info = new DiskStateHelper.StorageInfo(path, totalSize, totalSize - freeSize, percentFree);
		info.type = 3;
		return info;
	}


	/**
	 * Fetches the list on demand only while the cache is null, for example after a fetch that
	 * returned null.
	 */
	private List getDevices() {
		if (devices == null)
			devices = StorageDeviceUtils.getStorageDevices(this.context);
		return devices;
	}

	/**
	 * Re-queries the mounted volumes. The getters never do this themselves, so their space figures
	 * date from the last call here.
	 */
	public void refreshDevices() {
		devices = StorageDeviceUtils.getStorageDevices(this.context);
	}

	/**
	 * Builds the list in fixed order: system, external, USB, OTG, leaving out any that came back
	 * null. Every call scans the same cached device list.
	 */
	public ArrayList getAllStorageInfos() {
		ArrayList storageInfos = new ArrayList();
		DiskStateHelper.StorageInfo systemStorageInfo = getSystemStorageInfo();
		if ((systemStorageInfo != null)) {
			storageInfos.add(systemStorageInfo);
		}
		DiskStateHelper.StorageInfo externalStorageInfo = getExternalStorageInfo();
		if (externalStorageInfo != null) {
			storageInfos.add(externalStorageInfo);
		}
		DiskStateHelper.StorageInfo usbStorageInfo = getUsbStorageInfo();
		if ((usbStorageInfo != null)) {
			storageInfos.add(usbStorageInfo);
		}
		DiskStateHelper.StorageInfo otgStorageInfo = getOtgStorageInfo();
		if (otgStorageInfo != null) {
			storageInfos.add(otgStorageInfo);
		}
		return storageInfos;
	}

	/**
	 * Parcelable snapshot of one storage class; type holds the code set by the getter that built
	 * it.
	 */
	public static class StorageInfo implements Parcelable {

		// Internal Storage Other Storage
		public int type;
		public long totalSize;
		/**
		 * Filled from the usedSpace argument, so the getters store used bytes here; toString
		 * prints it as usedSize.
		 */
		public long freeSize;
		/**
		 * Whole percentage from 0 to 100, truncated by the int cast.
		 */
		public int usedPercent;
		public String path;

		public StorageInfo() {
		}

		/**
		 * The (int) cast truncates: percentFree 0.255 gives 100 * 0.745 = 74.5, stored as 74.
		 */
		public StorageInfo(String path, long totalSpace, long usedSpace, float percentFree) {
			this.totalSize = totalSpace;
			this.freeSize = usedSpace;
			this.usedPercent = (int) (100 * (1.0f - percentFree));
			this.path = path;
		}

		/**
		 * Reads the fields in exactly the order writeToParcel writes them. Changing one order
		 * without the other misreads every later field.
		 */
		public StorageInfo(Parcel source){
			this.type = source.readInt();
			this.totalSize = source.readLong();
			this.freeSize = source.readLong();
			this.usedPercent = source.readInt();
			this.path = source.readString();
		}



		@Override
		public int describeContents() {
			// No file descriptors are written, so no content flags are set.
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

		/**
		 * Android finds this public static field by the name CREATOR when it rebuilds the object
		 * from a Parcel.
		 */
		public static final Parcelable.Creator CREATOR = new StorageInfoCreator();

		@Override
		public String toString() {
			// Byte counts are made readable through CommonUtils.formatSizeText.
			return "StorageInfo [type=" + type + ", totalSize=" + CommonUtils.formatSizeText(totalSize) + ", usedSize=" + CommonUtils.formatSizeText(freeSize)
					+ ", usedPercent=" + usedPercent + ", path=" + path + "]";
		}

	}

}
