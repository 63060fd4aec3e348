/*
 * Finds mounted SD-card and USB volumes by parsing the output of the shell command "mount",
 * measures each with StatFs, and can pick a writable one as the app's storage folder.
 * getStorageStats drives the scan. It first calls ensureFingerprint, which places a marker file
 * under the primary external root, so that removeMarkedStats can later drop other mount paths that
 * show the same file. Symlinks listed with "ls -l" in /, /mnt/ and /storage/ are kept in two
 * static maps. getStorageRootOf uses them for paths that no mount entry covers.
 */
package com.qihoo.wifi.until;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.FileDisplayUtils;
import unnamed.LongPair;
import unnamed.PrefsUtil;

public class SDCardUtils {
	/**
	 * Last list stored by initStoragePath or getStorageRootOf. getStorageRootOf matches resolved
	 * symlink targets against it.
	 */
	public static ArrayList sdCardStats;
	/**
	 * Primary external storage path with a trailing separator, fixed when the class loads.
	 */
	public static final String rootPath = getExternalRoot();
	/**
	 * Folder, relative to each volume, that holds the fingerprint marker file.
	 */
	public static final String devDirName = "360WiFi" + File.separator + ".dev" + File.separator;
	/**
	 * Maps each symlink path to its target, both ending in a separator; reverseSymlinkMap holds
	 * the same pairs the other way round. Filled once by loadSymlinks.
	 */
	public static HashMap symlinkMap = new HashMap();
	public static HashMap reverseSymlinkMap = new HashMap();

	public static boolean isExternalMounted() {
		// Compares with the literal "mounted", which is the value of Environment.MEDIA_MOUNTED.
		return Environment.getExternalStorageState().equals("mounted");
	}

	/** The phone's external storage folder, where the document scan starts. */
	public static File getRootDir() {
		return Environment.getExternalStorageDirectory();
	}

	public static String getExternalRoot() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}

	/**
	 * Chooses a folder only when no "file_path" is saved or the saved folder no longer exists, so
	 * a valid earlier choice is kept.
	 */
	public static void initStoragePath(Context paramContext, String paramString) {
		String str1 = PrefsUtil.getString2(paramContext, "file_path", "");
		if ((TextUtils.isEmpty(str1)) || (!new File(str1).exists())) {
			sdCardStats = getStorageStats(paramContext);
			int i = sdCardStats.size();
			long l1 = 0L;
			String str2 = "";
			// Picks the writable volume with the largest total size. The strict comparison keeps
			// the earlier of two equal-sized volumes, and a zero-size volume is never picked.
			for (long l2 = 0L; l2 < i; l2 += 1L) {
				SDCardUtils.SDCardStat localSDCardStat = (SDCardUtils.SDCardStat) sdCardStats.get((int) l2);
				if ((!new File(localSDCardStat.path).canWrite()) || (localSDCardStat.totalSize <= l1))
					continue;
				str2 = localSDCardStat.path;
				l1 = localSDCardStat.totalSize;
			}
			// On KitKat and later, for a path under /storage/extSdCard, the app's own files folder
			// on that card (from getExternalFilesDirs) is used instead, if one lies under it.
			if ((!TextUtils.isEmpty(str2)) && (str2.startsWith("/storage/extSdCard")) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
				File[] appDirs = paramContext.getExternalFilesDirs(null);
				for (File appDir : appDirs) {
					if (appDir != null && (appDir.getAbsolutePath() + File.separator).startsWith(str2)) {
						str2 = appDir.getAbsolutePath() + File.separator;
						break;
					}
				}
			}
			// Creates paramString under the chosen volume and saves the full path. With no
			// writable volume, the choice is left to FileDisplayUtils.fallbackStorage.
			if (!TextUtils.isEmpty(str2)) {
				String str3 = str2 + paramString;
				File localFile = new File(str3);
				if (!localFile.exists()) {
					localFile.mkdirs();
				}
				PrefsUtil.putString2(paramContext, "file_path", str3);
			} else {
				FileDisplayUtils.fallbackStorage(paramContext, paramString);
			}
		}
	}

	public static String getStoragePath(Context paramContext) {
		return PrefsUtil.getString2(paramContext, "file_path", "");
	}

	/**
	 * Case-sensitive substring test against known storage names; getStorageStats passes the
	 * lowercased mount line.
	 */
	private static boolean isKnownStorageName(String s) {
		String[] as = {
				"sd", "emmc", "hwuserdata", "udisk", "ext_card", "usbotg", "disk1", "disk2", "disk3", "disk4", "usbdrivea", "usbdriveb", "usbdrivec",
				"usbdrived"
		};
		int j = as.length;
		for (int i = 0; i < j; i++) {
			if (s.contains(as[i]))
				return true;
		}
		return false;
	}

	/**
	 * Each mount line naming a known storage is split on whitespace. A line with an SD-style mount
	 * point becomes an entry, with priority taken from the device minor number for vfat and exfat
	 * and -100 otherwise. Failing that, a USB-style mount point is kept aside with priority 1025;
	 * only the last such line survives. Lines whose filesystem is not a Format value are skipped.
	 */
	public static ArrayList getStorageStats(Context context) {
		ensureFingerprint(context);
		ArrayList arraylist = new ArrayList();
		Object obj = null;
		Process process = null;
		BufferedReader bufferedreader = null;
		try {
			process = Runtime.getRuntime().exec("mount");
			bufferedreader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String s;
			while ((s = bufferedreader.readLine()) != null) {
				String s1 = s.toLowerCase();
				if (isKnownStorageName(s1)) {
					String as[] = s.split("\\s+");
					if (as != null) {
						String s3 = findSdMountPoint(as);
						if (TextUtils.isEmpty(s3)) {
							String s4 = findUsbMountPoint(as);
							if (!TextUtils.isEmpty(s4)) {
								SDCardUtils.SDCardStat.Format format1 = parseFormat(as);
								if (format1 != null) {
									obj = new SDCardUtils.SDCardStat(s4 + File.separator, format1, 1025);
								}
							}
							// This continue stops a USB line from also being handled as an SD
							// line.
							continue;
						}
						SDCardUtils.SDCardStat.Format format = parseFormat(as);
						if (format != null) {
							int i;
							if (SDCardUtils.SDCardStat.Format.vfat == format || SDCardUtils.SDCardStat.Format.exfat == format) {
								i = parseDeviceIndex(as);
							} else {
								i = -100;
							}
							arraylist.add(new SDCardUtils.SDCardStat(s3 + File.separator, format, i));
						}
					}
				}
			}
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
			// On a read failure, the partial list is returned without the root entry, labels or
			// fingerprint filtering.
			return arraylist;
		} finally {
			closeProcess(bufferedreader, process);
		}
		// From Jelly Bean MR1, a primary root that mount did not list is added as fuse, but only
		// if StatFs reports a nonzero size.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !containsRootPath(rootPath, arraylist)) {
			SDCardUtils.SDCardStat sdcardstat = new SDCardUtils.SDCardStat(rootPath, SDCardUtils.SDCardStat.Format.fuse, -100);
			if (sdcardstat != null && sdcardstat.totalSize > 0L) {
				arraylist.add(sdcardstat);
			}
		}
		// After sorting, the first entry gets one of two labels, depending on whether it is the
		// only entry. The second entry gets a fixed label, and each later one gets that label
		// followed by its index.
		arraylist = sortByPriority(arraylist);
		int j = arraylist.size();
		for (int k = 0; k < j; k++) {
			if (k == 0) {
				((SDCardUtils.SDCardStat) arraylist.get(0)).label = j != 1 ? "\u5185\u90E8\u5B58\u50A8" : "\u5B58\u50A8\u5361";
				continue;
			}
			if (k == 1) {
				((SDCardUtils.SDCardStat) arraylist.get(1)).label = "\u6269\u5C55\u5B58\u50A8\u5361";
			} else {
				((SDCardUtils.SDCardStat) arraylist.get(k)).label = "\u6269\u5C55\u5B58\u50A8\u5361" + k;
			}
		}

		// The USB volume is appended after labelling, so it is always last and never moved by the
		// sort.
		if (obj != null) {
			((SDCardUtils.SDCardStat) (obj)).label = "USB\u5B58\u50A8\u8BBE\u5907";
			arraylist.add(obj);
		}
		// Filtering runs after labelling, so removals leave the labels already given unchanged.
		removeMarkedStats(context, arraylist);
		return arraylist;
	}

	/**
	 * Compares each entry's path with rootPath and returns true at the first match.
	 */
	private static boolean containsRootPath(String path, ArrayList arraylist) {
		Iterator iterator = arraylist.iterator();
		do {
			if (!iterator.hasNext()) {
				return false;
			}
		} while (!rootPath.equals(((SDCardUtils.SDCardStat) iterator.next()).path));
		return true;
	}

	/**
	 * A non-root entry whose .dev folder holds the marker file named by the saved fingerprint
	 * shows the same files as the root, so it is dropped. The i-- keeps the index on the element
	 * that slid into the freed place.
	 */
	private static void removeMarkedStats(Context paramContext, ArrayList paramArrayList) {
		String str1 = paramContext.getSharedPreferences("sd_info", Context.MODE_MULTI_PROCESS).getString("default_sd_fingerprint", "");
		for (int i = 0; i < paramArrayList.size(); i++) {
			SDCardUtils.SDCardStat localSDCardStat = (SDCardUtils.SDCardStat) paramArrayList.get(i);
			if (localSDCardStat.path.equals(rootPath))
				continue;
			String str2 = localSDCardStat.path + devDirName;
			if (!new File(str2 + str1).exists())
				continue;
			paramArrayList.remove(i);
			i--;
		}
	}

	/**
	 * Ensures a marker file exists in the root's .dev folder and that its name is saved under
	 * "default_sd_fingerprint" in the multi-process "sd_info" preferences. A missing marker gets a
	 * new name from the current time in milliseconds. A plain file occupying the .dev path is
	 * deleted so the folder can be created. Failures are only printed.
	 */
	public static void ensureFingerprint(Context paramContext) {
		String str1 = paramContext.getSharedPreferences("sd_info", Context.MODE_MULTI_PROCESS).getString("default_sd_fingerprint", "");
		File localFile = new File(rootPath + devDirName + str1);
		if (TextUtils.isEmpty(str1) || (!localFile.exists())) {
			String str2 = String.valueOf(System.currentTimeMillis());
			try {
				File localFile2 = new File(rootPath + devDirName + str2);
				File localFile3 = localFile2.getParentFile();
				if (localFile3.exists()) {
					if (!localFile3.isDirectory()) {
						localFile3.delete();
					}
				}
				if (!localFile3.exists())
					localFile3.mkdirs();
				localFile2.createNewFile();
				SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("sd_info", Context.MODE_MULTI_PROCESS).edit();
				localEditor.putString("default_sd_fingerprint", str2);
				localEditor.commit();
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}
	}

	/**
	 * Not a full sort. Each entry whose priority is below the lowest seen so far goes to the
	 * front; the rest are appended in order. Priorities 65, -100, 1 give -100, 65, 1, and
	 * priorities -100, 65, 1 keep that order.
	 */
	private static ArrayList sortByPriority(ArrayList arraylist) {
		ArrayList arraylist1 = new ArrayList();
		Iterator iterator = arraylist.iterator();
		int i = 0;
		do {
			if (!iterator.hasNext()) {
				return arraylist1;
			}
			SDCardUtils.SDCardStat sdcardstat = (SDCardUtils.SDCardStat) iterator.next();
			if (arraylist1.isEmpty()) {
				arraylist1.add(sdcardstat);
				i = sdcardstat.priority;
			} else if (sdcardstat.priority < i) {
				arraylist1.add(0, sdcardstat);
				i = sdcardstat.priority;
			} else {
				arraylist1.add(sdcardstat);
			}
		} while (true);
	}

	/**
	 * Reads the three folders only while the map is empty, so later calls reuse the first result.
	 */
	public static void loadSymlinks() {
		if (symlinkMap.isEmpty()) {
			readSymlinks("/");
			readSymlinks("/mnt/");
			readSymlinks("/storage/");
		}
	}

	/**
	 * Treats lines starting with "l" as symlinks, taking the third token from the end as the link
	 * name and the last token as the target. Under "/", the line "... sdcard ->
	 * /storage/emulated/legacy" maps "/sdcard/" to "/storage/emulated/legacy/".
	 */
	public static void readSymlinks(String path) {
		Process process = null;
		BufferedReader bufferedreader = null;
		try {
			process = Runtime.getRuntime().exec("ls -l " + path);
			bufferedreader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String s;
			while ((s = bufferedreader.readLine()) != null) {
				if ("l".equals(s.substring(0, 1))) {
					String as[] = s.split("\\s+");
					if (as != null) {
						String s1 = path + as[as.length - 3] + File.separator;
						String s2 = as[as.length - 1] + File.separator;
						symlinkMap.put(s1, s2);
						reverseSymlinkMap.put(s2, s1);
					}
				}
			}
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
		} finally {
			closeProcess(bufferedreader, process);
		}
	}

	/**
	 * Closes the reader before destroying the process; either may be null if exec failed.
	 */
	private static void closeProcess(BufferedReader reader, Process process) {
		if (reader != null) {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (process != null) {
			process.destroy();
		}
	}

	/**
	 * Finds the longest symlink path that is a prefix of path and returns only its target, without
	 * the rest of path. For "/sdcard/DCIM/a.jpg" and the mapping above, the result is
	 * "/storage/emulated/legacy/". Returns null when no symlink matches.
	 */
	public static String resolveMountPoint(String path) {
		loadSymlinks();
		String s = "";
		String s1;
		for (Iterator iterator = symlinkMap.keySet().iterator(); iterator.hasNext(); ) {
			s1 = (String) iterator.next();
			if (path.startsWith(s1) && s1.length() > s.length())
				s = s1;
		}
		if (!TextUtils.isEmpty(s)) {
			path = (String) symlinkMap.get(s);
		} else {
			path = null;
		}
		return path;
	}

	/**
	 * Returns the longest stat path that is a prefix of paramString. If none is, the path is
	 * resolved through symlinks, and the target is returned only if it equals a path in
	 * sdCardStats. Otherwise returns null, as it does for an empty input.
	 */
	public static String getStorageRootOf(Context paramContext, String paramString) {
		String str1 = null;
		if (TextUtils.isEmpty(paramString)) {
			return str1;
		}
		ArrayList localArrayList = getStorageStats(paramContext);
		if (sdCardStats == null) {
			sdCardStats = getStorageStats(paramContext);
		}
		String str2 = "";
		Iterator localIterator = localArrayList.iterator();
		while (localIterator.hasNext()) {
			SDCardUtils.SDCardStat localSDCardStat = (SDCardUtils.SDCardStat) localIterator.next();
			str1 = localSDCardStat.path;
			if ((!paramString.startsWith(str1)) || (str1.length() <= str2.length()))
				continue;
			str2 = str1;
		}
		if (TextUtils.isEmpty(str2)) {
			str1 = resolveMountPoint(paramString);
			if (TextUtils.isEmpty(str1))
				return null;
			localArrayList = sdCardStats;
			Iterator localIterator1 = localArrayList.iterator();
			while (localIterator1.hasNext()) {
				SDCardUtils.SDCardStat localSDCardStat1 = (SDCardUtils.SDCardStat) localIterator1.next();
				if (str1.equals(localSDCardStat1.path))
					return str1;
			}
			return null;
		}
		return str2;
	}

	/**
	 * Free bytes on the volume holding paramString, computed as block size times available blocks.
	 * Returns 0 when the path is empty or its volume is unknown.
	 */
	public static long getAvailableSize(Context paramContext, String paramString) {
		long l1 = 0L;
		if (!TextUtils.isEmpty(paramString)) {
			String str = getStorageRootOf(paramContext, paramString);
			if (!TextUtils.isEmpty(str)) {
				StatFs localStatFs = new StatFs(str);
				long l2 = localStatFs.getBlockSize();
				l1 = l2 * localStatFs.getAvailableBlocks();
			}
		}
		return l1;
	}

	/**
	 * Returns the first token that looks like an SD mount point. The token must contain "sd" but
	 * not "extrasd_bind", or contain "emmc" or "ext_card", and its parent must be the root's
	 * parent, the root itself, "/storage/" or "/storage/removable/". Three fixed paths are also
	 * accepted by exact match.
	 */
	private static String findSdMountPoint(String[] arrayOfString) {
		String str = null;
		int i = arrayOfString.length;
		for (int j = 0; j < i; j++) {
			str = arrayOfString[j];
			String localObject = str.toLowerCase();
			if ((localObject.contains("sd")) && (!localObject.contains("extrasd_bind")) || localObject.contains("emmc") || localObject.contains("ext_card")) {
				String localObject2 = getParentDir(str);
				if (localObject2.equals(getParentDir(rootPath)) || localObject2.equals(rootPath) || localObject2.equals("/storage/") || localObject2.equals("/storage/removable/"))
					return str;
			}
			if (str.equals("/mnt/ext_sdcard") || str.equals("/udisk") || str.equals("/HWUserData"))
				return str;
		}
		return null;
	}

	/**
	 * Drops the last character, then keeps everything up to and including the last separator.
	 * "/storage/sdcard1" gives "/storage/", and "/storage/emulated/0/" gives "/storage/emulated/".
	 */
	public static String getParentDir(String paramString) {
		if ((paramString != null) && (paramString.length() > 0)) {
			paramString = paramString.substring(0, -1 + paramString.length());
			return paramString.substring(0, 1 + paramString.lastIndexOf(File.separator));
		}
		return "";
	}

	/**
	 * Returns the first token whose lowercase form contains a USB name, keeping the token's
	 * original case, or null if none does.
	 */
	private static String findUsbMountPoint(String[] arrayOfString) {
		String str = null;
		String[] arrayOfString2 = {
				"udisk", "usbotg", "disk1", "disk2", "disk3", "disk4", "usbdrivea", "usbdriveb", "usbdrivec",
				"usbdrived"
		};
		int i = arrayOfString2.length;
		int j = arrayOfString.length;
		for (int k = 0; k < j; k++) {
			String localObject = arrayOfString[k];
			localObject = localObject.toLowerCase();
			for (int l = 0; l < i; l++) {
				if (!localObject.contains(arrayOfString2[l]))
					continue;
				return arrayOfString[k];
			}
		}
		return str;
	}

	/**
	 * Returns the first token that equals a Format name, compared case-sensitively, or null.
	 * Tokens longer than the longest name are skipped before comparing.
	 */
	private static SDCardUtils.SDCardStat.Format parseFormat(String[] arrayOfString) {
		SDCardUtils.SDCardStat.Format localFormat1 = null;
		SDCardUtils.SDCardStat.Format[] arrayOfFormat1 = SDCardUtils.SDCardStat.Format.values();
		int i = 0;
		int j = 0;
		for (SDCardUtils.SDCardStat.Format localFormat2 : arrayOfFormat1) {
			int i2 = localFormat2.toString().length();
			if (i2 > i)
				i = i2;
			if (i2 < j)
				j = i2;
		}
		int k = arrayOfString.length;
		for (int m = 0; m < k; m++) {
			String str = arrayOfString[m];
			if (str.length() >= j && str.length() <= i) {
				SDCardUtils.SDCardStat.Format[] arrayOfFormat2 = SDCardUtils.SDCardStat.Format.values();
				int n = arrayOfFormat2.length;
				for (int i1 = 0; i1 < n; i1++) {
					SDCardUtils.SDCardStat.Format localFormat3 = arrayOfFormat2[i1];
					if (localFormat3.toString().equals(str))
						return localFormat3;
				}
			}
		}
		return localFormat1;
	}

	/**
	 * The first mount token is the device; removing the "/dev/block/vold/" prefix turns
	 * "/dev/block/vold/179:65" into "179:65".
	 */
	private static String parseDeviceId(String[] paramArrayOfString) {
		if ((paramArrayOfString != null) && (paramArrayOfString.length > 0)) {
			String str1 = paramArrayOfString[0];
			if (!TextUtils.isEmpty(str1))
				return str1.replaceFirst("/dev/block/vold/", "");
		}
		return null;
	}

	/**
	 * "/dev/block/vold/179:65" gives 65. Without a colon the result is -1. When the part after the
	 * colon is "major,minor", the minor is used. A non-numeric minor throws
	 * NumberFormatException, which getStorageStats does not catch.
	 */
	private static int parseDeviceIndex(String[] paramArrayOfString) {
		int i = -1;
		String str1 = parseDeviceId(paramArrayOfString);
		if (!TextUtils.isEmpty(str1)) {
			String[] arrayOfString = str1.split(":");
			if (arrayOfString != null)
				if (arrayOfString.length >= 2)
					i = Integer.valueOf(arrayOfString[1].substring(arrayOfString[1].lastIndexOf(',') + 1)).intValue();
		}
		return i;
	}

	/**
	 * Returns (used bytes, total bytes), or null when the path does not exist or StatFs rejects
	 * it. Example: block size 4096, 1000 blocks and 250 available give used 3072000 and total
	 * 4096000.
	 */
	static LongPair getSpaceInfo(String paramString) {
		LongPair localLongPair = null;
		if (new File(paramString).exists()) {
			StatFs localStatFs;
			try {
				localStatFs = new StatFs(paramString);
			} catch (Exception localException) {
				localException.printStackTrace();
				return localLongPair;
			}
			long l1 = localStatFs.getBlockSize();
			long l2 = localStatFs.getBlockCount();
			long l3 = l2 - localStatFs.getAvailableBlocks();
			localLongPair = new LongPair(l3 * l1, l2 * l1);
		}
		return localLongPair;
	}

	/**
	 * One volume found by the mount scan. Both sizes stay 0 when getSpaceInfo returns null.
	 */
	public static class SDCardStat {

		public String path;
		public SDCardUtils.SDCardStat.Format format;
		public long totalSize;
		public long usedSize;
		/**
		 * False only for vfat and exfat, as set by isNativeFormat.
		 */
		public boolean isNativeFs;
		/**
		 * Lower values sort earlier: the device minor number for FAT volumes, -100 for other
		 * formats, 1025 for USB.
		 */
		public int priority;
		public String extraInfo;
		/**
		 * Set by getStorageStats after sorting, or for the USB entry when it is appended.
		 */
		public String label;
		public static int unitSize = 1024;

		public SDCardStat(String paramString1, SDCardUtils.SDCardStat.Format paramFormat, int paramInt, String paramString2) {
			LongPair localLongPair = SDCardUtils.getSpaceInfo(paramString1);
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

		public SDCardStat(String paramString, SDCardUtils.SDCardStat.Format paramFormat, int paramInt) {
			this(paramString, paramFormat, paramInt, "");
		}

		public boolean isNativeFormat(SDCardUtils.SDCardStat.Format paramFormat) {
			if ((SDCardUtils.SDCardStat.Format.vfat != paramFormat) && (SDCardUtils.SDCardStat.Format.exfat != paramFormat)) {
				return true;
			}
			return false;
		}

		public enum Format {
			vfat, exfat, ext4, fuse, sdcardfs
		}
	}

}
