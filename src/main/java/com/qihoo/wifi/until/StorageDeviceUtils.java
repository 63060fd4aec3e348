package com.qihoo.wifi.until;

/**
 * DiskStateHelper reads devices from com.qihoo360.mobilesafe.util.StorageDeviceUtils, not this
 * class.
 */
public class StorageDeviceUtils {

	private static final String logTag = "StorageDeviceUtils";

}
