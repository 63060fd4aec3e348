/*
 * Filters and orders a list of TrashInfo APK entries. It sets dataType and clearType to mark
 * duplicates, older versions and recently modified files, then sorts by size and groups by
 * package. filterAndSort is the only public entry point. Items already marked clearType 2, or of
 * dataType 2 or 6, skip the marking passes. The rest go through markDuplicates, markOlderVersions
 * and markRecentApks in that order. Everything is then merged, sorted largest first, regrouped by
 * package and passed item by item to TrashClearUtils.setTrashInfoSelected, using two list fields
 * as shared state that is reused on every call.
 */
package unnamed;

import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashClearUtils;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class TrashListProcessor {

	private static final String TAG = TrashListProcessor.class.getSimpleName();

	/**
	 * filterAndSort returns this same object, so a caller's list is cleared and refilled by the
	 * next call.
	 */
	private final ArrayList resultList = new ArrayList();

	/**
	 * Scratch list shared by filterAndSort and groupByPackage. Each of them empties it after use.
	 */
	private final ArrayList tempList = new ArrayList();

	private final Comparator sizeComparator = new SizeComparator(this);

	public ArrayList filterAndSort(List list) {
		resultList.clear();
		tempList.clear();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			TrashInfo info = (TrashInfo) iterator.next();
			if (info.clearType == 2 || 2 == info.dataType || 6 == info.dataType) {
				resultList.add(info);
				continue;
			}
			// Items of dataType 4 or 3 still go through the passes, but they get clearType 2
			// first.
			if (info.dataType == 4 || info.dataType == 3) {
				info.clearType = 2;
			}
			tempList.add(info);
		}

		// The order matters. markRecentApks only changes items still at dataType 5 or 7, so items
		// already marked 1 or 3 by the earlier passes are left as they are.
		markDuplicates(tempList);
		markOlderVersions(tempList);
		markRecentApks(tempList);
		resultList.addAll(tempList);
		tempList.clear();
		sortBySize();
		// After sorting and grouping, each item is passed to setTrashInfoSelected in its final
		// order.
		for (Iterator iterator = resultList.iterator(); iterator.hasNext(); TrashClearUtils.setTrashInfoSelected((TrashInfo) iterator.next())) {
		}
		return resultList;
	}

	private void markRecentApks(List list) {
		int size = list.size();
		if (0 == size) {
			return;
		}
		for (int index = 0; index < size; index++) {
			TrashInfo info = (TrashInfo) list.get(index);
			if (info.dataType == 5 || info.dataType == 7) {
				if (!TextUtils.isEmpty(info.path) && isRecentlyModified(info.path)) {
					// An entry of dataType 5 or 7 whose file was modified within the limit becomes
					// dataType 8. Otherwise it gets clearType 2; this includes an empty path or a
					// missing file.
					info.dataType = 8;
				} else {
					info.clearType = 2;
				}
			}
		}

	}

	private boolean isRecentlyModified(String path) {
		File file = new File(path);
		// The limit 0x5265c00 is 86,400,000 ms (24 hours). abs also accepts modification times
		// ahead of the clock. Example: a file modified 2 hours ago counts as recent.
		return file.exists() && Math.abs(System.currentTimeMillis() - file.lastModified()) <= 0x5265c00L;
	}

	private void sortBySize() {
		try {
			// If the sort throws, the exception is caught and ignored, and grouping runs on the
			// list as it stands.
			Collections.sort(resultList, sizeComparator);
		} catch (Exception e) {
		}
		groupByPackage();
	}

	private void groupByPackage() {
		int size = resultList.size();
		if (size == 0) {
			return;
		}
		tempList.clear();
		// Each item is inserted right after the last earlier item of the same package, or appended
		// if there is none. Because the input is size-sorted, each package stays together in size
		// order. Example: A9, B7, A5 becomes A9, A5, B7. Items with an empty package never match
		// and are appended.
		for (int i = 0; i < size; i++) {
			TrashInfo info = (TrashInfo) resultList.get(i);
			boolean flag = false;
			int j = tempList.size() - 1;
			do {
				if (j < 0) {
					break;
				}
				if (isSamePackage(info, (TrashInfo) tempList.get(j))) {
					flag = true;
					tempList.add(j + 1, info);
					break;
				}
				j--;
			} while (true);
			if (!flag) {
				tempList.add(info);
			}
		}

		resultList.clear();
		resultList.addAll(tempList);
		tempList.clear();
	}

	private void markOlderVersions(List list) {
		int size = list.size();
		if (size == 0) {
			return;
		}
		for (int i = 0; i < size; i++) {
			for (int j = i; j < size; j++) {
				// j starts at i, so each pair is compared once. The marking itself happens inside
				// markOlderVersion.
				if (i != j && markOlderVersion((TrashInfo) list.get(i), (TrashInfo) list.get(j))) {
				}
			}

		}
	}

	private void markDuplicates(List list) {
		int size = list.size();
		if (size == 0) {
			return;
		}
		for (int i = 0; i < size; i++) {
			for (int j = i; j < size; j++) {
				if (i == j) {
					continue;
				}
				// Only the later item of a matching pair is marked. So of three copies, the first
				// keeps its fields and the other two get dataType 1 and clearType 2.
				if (isDuplicate((TrashInfo) list.get(i), (TrashInfo) list.get(j))) {
					((TrashInfo) list.get(j)).dataType = 1;
					((TrashInfo) list.get(j)).clearType = 2;
				}
			}

		}
	}

	private boolean isDuplicate(TrashInfo info1, TrashInfo info2) {
		boolean flag = false;
		if (TextUtils.isEmpty(info1.packageName) || TextUtils.isEmpty(info2.packageName)) {
			return flag;
		}
		String ver1 = info1.bundle.getString("apkVersionName");
		int code1 = info1.bundle.getInt("apkVersionCode");
		String ver2 = info2.bundle.getString("apkVersionName");
		int code2 = info2.bundle.getInt("apkVersionCode");
		// A duplicate needs the same non-empty package, the same version code and an equal
		// non-null version name. Bundle.getInt returns 0 when the key is absent, so two entries
		// without codes compare as equal codes.
		if (info1.packageName.equals(info2.packageName) && code1 == code2 && ver1 != null && ver1.equals(ver2)) {
			flag = true;
		}
		return flag;
	}

	private boolean isSamePackage(TrashInfo info1, TrashInfo info2) {
		return !TextUtils.isEmpty(info1.packageName) && !TextUtils.isEmpty(info2.packageName) && info1.packageName.equals(info2.packageName);
	}

	private boolean markOlderVersion(TrashInfo info1, TrashInfo info2) {
		boolean flag = false;
		TrashInfo info = null;
		if (TextUtils.isEmpty(info1.packageName) || TextUtils.isEmpty(info2.packageName)) {
			return flag;
		}
		if (info1.packageName.equals(info2.packageName)) {
			String ver1 = info1.bundle.getString("apkVersionName");
			int code1 = info1.bundle.getInt("apkVersionCode");
			String ver2 = info2.bundle.getString("apkVersionName");
			int code2 = info2.bundle.getInt("apkVersionCode");
			// The item with the lower version code is the older one. With equal codes and
			// different names, the dotted parts are compared as integers up to the shorter length.
			// Example: 1.2.10 against 1.3 marks 1.2.10 at the second part. 1.2 against 1.2.0 marks
			// neither.
			if (code1 < code2) {
				info = info1;
			} else if (code1 > code2) {
				info = info2;
			} else if (code1 == code2 && ver1 != null && ver2 != null) {
				if (!ver1.equals(ver2)) {
					// A part that is not an integer, such as 2a, throws before any difference is
					// found, so neither item is marked.
					try {
						String[] arr1 = ver1.split("\\.");
						String[] arr2 = ver2.split("\\.");
						if (arr1 != null && arr2 != null) {
							int len = arr1.length > arr2.length ? arr2.length : arr1.length;
							for (int z = 0; z < len; z++) {
								int i1 = Integer.valueOf(arr1[z]).intValue();
								int i2 = Integer.valueOf(arr2[z]).intValue();
								if (i1 > i2) {
									info = info2;
									break;
								}
								if (i1 < i2) {
									info = info1;
									break;
								}
							}

						}
					} catch (Exception e) {
					}
				}
			}
			}
		// Items of dataType 4 keep their type. Any other older item becomes dataType 3 with
		// clearType 2.
		if (info != null && info.dataType != 4) {
			info.dataType = 3;
			info.clearType = 2;
		}
		return flag;
	}

}
