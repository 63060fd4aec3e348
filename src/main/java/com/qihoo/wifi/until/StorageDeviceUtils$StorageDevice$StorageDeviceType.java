package com.qihoo.wifi.until;

/**
 * Has the same constant names that DiskStateHelper matches, but it matches the com.qihoo360 type.
 */
public enum StorageDeviceUtils$StorageDevice$StorageDeviceType {
	 SYSTEM, INTERNAL, EXTERNAL, USBDRIVE,OTGDRIVE
}
