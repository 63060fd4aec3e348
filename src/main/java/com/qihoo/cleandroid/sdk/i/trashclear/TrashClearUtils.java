package com.qihoo.cleandroid.sdk.i.trashclear;

import android.content.Context;

import com.qihoo360.mobilesafe.opti.utils.dex.StorageDeviceUtils;

import java.util.Collections;
import java.util.List;

import unnamed.TrashInfoSizeComparator;

/** Selection and totals of the trash lists the clean helpers show. */
public class TrashClearUtils {

    /**
     * Recomputes the totals of a category (and of each grouped item) from its items: size and
     * count of all, selected ones apart. Items marked "overlapPath" are listed but not counted. A
     * null category is skipped.
     */
    public static void refresh(TrashCategory category) {
        if (category == null) {
            return;
        }
        long size = 0, count = 0, selectedSize = 0, selectedCount = 0;
        if (category.trashInfoList != null) {
            for (TrashInfo info : category.trashInfoList) {
                refreshInfo(info);
                if (info.bundle != null && info.bundle.getString("overlapPath") != null) {
                    continue;
                }
                size += info.size;
                count++;
                selectedSize += info.selectedSize;
                if (info.isSelected) {
                    selectedCount++;
                }
            }
        }
        category.size = size;
        category.count = count;
        category.selectedSize = selectedSize;
        category.selectedCount = selectedCount;
        category.isSelected = count > 0 && selectedCount == count;
    }

    /** A grouped item is selected when all its children are; its selected size sums theirs. */
    private static void refreshInfo(TrashInfo info) {
        List subList = info.bundle == null ? null : info.bundle.getParcelableArrayList("subList");
        if (subList == null || subList.size() == 0) {
            info.selectedSize = info.isSelected ? info.size : 0;
            info.selectedCount = info.isSelected ? 1 : 0;
            return;
        }
        long selectedSize = 0;
        int selectedCount = 0;
        for (Object o : subList) {
            TrashInfo sub = (TrashInfo) o;
            if (sub.isSelected) {
                selectedSize += sub.size;
                selectedCount++;
            }
        }
        info.selectedSize = selectedSize;
        info.selectedCount = selectedCount;
        info.isSelected = selectedCount == subList.size();
    }

    /** Toggles a whole category: every item not on the whitelist takes the opposite of the category's state. */
    public static void onSelectedChanged(TrashCategory category) {
        boolean selected = !category.isSelected;
        if (category.trashInfoList != null) {
            for (TrashInfo info : category.trashInfoList) {
                if (!info.isInWhiteList) {
                    onSelectedChanged(info, selected);
                }
            }
        }
        category.isSelected = selected;
    }

    /** Sets the selection of an item and of its children that are not on the whitelist. */
    public static void onSelectedChanged(TrashInfo info, boolean selected) {
        info.isSelected = selected;
        List subList = info.bundle == null ? null : info.bundle.getParcelableArrayList("subList");
        if (subList != null) {
            for (Object o : subList) {
                TrashInfo sub = (TrashInfo) o;
                if (!sub.isInWhiteList) {
                    sub.isSelected = selected;
                }
            }
        }
    }

    /** Sorts items largest first. */
    public static void sort(List list) {
        Collections.sort(list, new TrashInfoSizeComparator());
    }

    /** Whether the item is the cache of an app (app cache 321, app system cache 322). */
    public static boolean isAppCache(TrashInfo info) {
        return info.type == 321 || info.type == 322;
    }

    /** The storage roots a scan covers. */
    public static List getScanList(Context context) {
        return StorageDeviceUtils.getStoragePaths(context);
    }

    /** Selects an item when it may be cleared (clearType 2) and is not on the whitelist. */
    public static void setTrashInfoSelected(TrashInfo info) {
        info.isSelected = info.clearType == 2 && !info.isInWhiteList;
    }
}
