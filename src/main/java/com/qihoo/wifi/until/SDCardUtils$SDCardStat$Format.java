package com.qihoo.wifi.until;

/**
 * Names must match mount output tokens exactly, lowercase included.
 */
public enum SDCardUtils$SDCardStat$Format {
	vfat, exfat, ext4, fuse, sdcardfs
}
