package com.qihoo.wifi.until;

import unnamed.LongPair;

/**
 * Measures the disk in the constructor, so building an entry queries the filesystem.
 */
public class SDCardUtils$SDCardStat {

	public String path;
	public SDCardUtils$SDCardStat$Format format;
	public long totalSize;
	public long usedSize;
	public boolean isNativeFs;
	public int priority;
	public String extraInfo;
	public String label;
	public static int unitSize = 1024;

	public SDCardUtils$SDCardStat(String paramString1, SDCardUtils$SDCardStat$Format paramFormat, int paramInt, String paramString2) {
		LongPair localLongPair = SDCardUtils.getSpaceInfo(paramString1);
		// The sizes stay 0 when the path is missing or cannot be measured.
		if (localLongPair != null) {
			this.usedSize = localLongPair.first;
			this.totalSize = localLongPair.second;
		}
		this.path = paramString1;
		this.format = paramFormat;
		this.isNativeFs = isNativeFormat(paramFormat);
		this.priority = paramInt;
		this.extraInfo = paramString2;
	}

	public SDCardUtils$SDCardStat(String paramString, SDCardUtils$SDCardStat$Format paramFormat, int paramInt) {
		this(paramString, paramFormat, paramInt, "");
	}

	/**
	 * Returns false only for vfat and exfat, including when paramFormat is null.
	 */
	public boolean isNativeFormat(SDCardUtils$SDCardStat$Format paramFormat) {
		if ((SDCardUtils$SDCardStat$Format.vfat != paramFormat) && (SDCardUtils$SDCardStat$Format.exfat != paramFormat)) {
			return true;
		}
		return false;
	}

}
