/*
 * Regroups the trash categories produced by the base helper into two sets of fields: group 12
 * holds the entries that pass isClearableInfo and group 13 holds the rest, with 13-32 later split
 * by app-cache status into 13-37 and 13-38. rebuildCategories is the entry point. It clears every
 * field, runs each base category through distributeInfo, and turns each resulting list into a
 * category with buildCategory and setCategory. It then merges 13-36 into 13-32 and calls
 * doReSpitCache. Lookup, listing, clearing and summary methods only read these fields, so they
 * reflect the most recent rebuild.
 */
package com.qihoo.cleandroid.sdk;

import android.content.Context;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashClearUtils;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExpandCallbackImpl;

/**
 * The fourteen category fields below are six for group 12 and eight for group 13. A null field
 * means that type had no entries at the last rebuild, or that no rebuild has run yet.
 */
public class TrashClearSDKHelper2 extends TrashClearSDKHelper {

    /** 12-36 */
    private TrashCategory otherClean;
    /** 12-32 */
    private TrashCategory appCache;
    /** 12-323 */
    private TrashCategory residue;
    /** 12-33 */
    private TrashCategory apkFile;
    /** 12-34 */
    private TrashCategory logFile;
    /** 12-35 */
    private TrashCategory tempFile;

    /** 13-36 */
    private TrashCategory otherTrash;
    /** 13-32 */
    private TrashCategory systemCache;
    /** 13-37 */
    private TrashCategory cacheItems;
    /** 13-38 */
    private TrashCategory cacheLeftovers;
    /** 13-323 */
    private TrashCategory residueTrash;
    /** 13-33 */
    private TrashCategory apkTrash;
    /** 13-34 */
    private TrashCategory logTrash;
    /** 13-35 */
    private TrashCategory tempTrash;

    /**
     * Static pass-throughs that let other classes trigger a rebuild or read the private category
     * fields of a given helper instance.
     */
    public static void callRebuildCategories(TrashClearSDKHelper2 helper) {
        helper.rebuildCategories();
    }

    public static TrashCategory getOtherClean(TrashClearSDKHelper2 helper) {
        return helper.otherClean;
    }

    public static TrashCategory getAppCache(TrashClearSDKHelper2 helper) {
        return helper.appCache;
    }

    public static TrashCategory getResidue(TrashClearSDKHelper2 helper) {
        return helper.residue;
    }

    public static TrashCategory getApkFile(TrashClearSDKHelper2 helper) {
        return helper.apkFile;
    }

    public static TrashCategory getLogFile(TrashClearSDKHelper2 helper) {
        return helper.logFile;
    }

    public static TrashCategory getTempFile(TrashClearSDKHelper2 helper) {
        return helper.tempFile;
    }

    public static TrashCategory getOtherTrash(TrashClearSDKHelper2 helper) {
        return helper.otherTrash;
    }

    public static TrashCategory getSystemCache(TrashClearSDKHelper2 helper) {
        return helper.systemCache;
    }

    public static TrashCategory getCacheItems(TrashClearSDKHelper2 helper) {
        return helper.cacheItems;
    }

    public static TrashCategory getCacheLeftovers(TrashClearSDKHelper2 helper) {
        return helper.cacheLeftovers;
    }

    public static TrashCategory getResidueTrash(TrashClearSDKHelper2 helper) {
        return helper.residueTrash;
    }

    public static TrashCategory getApkTrash(TrashClearSDKHelper2 helper) {
        return helper.apkTrash;
    }

    public static TrashCategory getLogTrash(TrashClearSDKHelper2 helper) {
        return helper.logTrash;
    }

    public static TrashCategory getTempTrash(TrashClearSDKHelper2 helper) {
        return helper.tempTrash;
    }

    public TrashClearSDKHelper2(Context context) {
        super(context);
        // Registers a callback object built with this helper as its argument.
        setExpandCallback(new ExpandCallbackImpl(this));
    }

    @Override
    public void onSelectedChanged(TrashCategory cate) {
        // The selection change is first applied to the category passed in. Then the base helper's
        // own category of the same type, looked up by type alone, is refreshed.
        TrashClearUtils.onSelectedChanged(cate);
        TrashCategory trashCate = getTrashClearCategory(cate.type);
        refreshCategory(trashCate);
    }

    /** 11、12返回一键清理分类，13返回建议清理分类 */
    public List getTrashClearCategoryList(int dataType) {
        // Entries are added in a fixed order, and only categories that are non-null with a
        // positive count are included, so the list can be empty. Types 11 and 12 both take the
        // first branch. Type 13 lists six categories, and 13-37 and 13-38 are never included. Any
        // other value throws.
        List list = new ArrayList(6);
        if (12 == dataType || 11 == dataType) {
            if (otherClean != null && otherClean.count > 0) list.add(otherClean);
            if (appCache != null && appCache.count > 0) list.add(appCache);
            if (residue != null && residue.count > 0) list.add(residue);
            if (apkFile != null && apkFile.count > 0) list.add(apkFile);
            if (logFile != null && logFile.count > 0) list.add(logFile);
            if (tempFile != null && tempFile.count > 0) list.add(tempFile);
        } else if (13 == dataType || 11 == dataType) {
            if (otherTrash != null && otherTrash.count > 0) list.add(otherTrash);
            if (systemCache != null && systemCache.count > 0) list.add(systemCache);
            if (residueTrash != null && residueTrash.count > 0) list.add(residueTrash);
            if (apkTrash != null && apkTrash.count > 0) list.add(apkTrash);
            if (logTrash != null && logTrash.count > 0) list.add(logTrash);
            if (tempTrash != null && tempTrash.count > 0) list.add(tempTrash);
        } else {
            throw new RuntimeException("unknow dataType:" + dataType);
        }
        return list;
    }

    /**
     * Maps a group and a category type to the matching field. Group 11 falls through to the base
     * helper's single-argument lookup. An unmapped category type returns null, while an unknown
     * group throws.
     */
    public TrashCategory getTrashClearCategory(int dataType, int cateDataType) {
        TrashCategory cate = null;
        if (12 == dataType) {
            switch (cateDataType) {
                case 32:
                    cate = appCache;
                    break;
                case 33:
                    cate = apkFile;
                    break;
                case 34:
                    cate = logFile;
                    break;
                case 35:
                    cate = tempFile;
                    break;
                case 36:
                    cate = otherClean;
                    break;
                case 323:
                    cate = residue;
                    break;
            }
        } else if (13 == dataType) {
            switch (cateDataType) {
                case 32:
                    cate = systemCache;
                    break;
                case 33:
                    cate = apkTrash;
                    break;
                case 34:
                    cate = logTrash;
                    break;
                case 35:
                    cate = tempTrash;
                    break;
                case 36:
                    cate = otherTrash;
                    break;
                case 323:
                    cate = residueTrash;
                    break;
                case 37:
                    cate = cacheItems;
                    break;
                case 38:
                    cate = cacheLeftovers;
                    break;
            }
        } else if (11 == dataType) {
            cate = getTrashClearCategory(cateDataType);
        } else {
            throw new RuntimeException("Parameter error dataType:"+dataType+" cateType:"+cateDataType);
        }
        return cate;
    }

    /**
     * Mirror of the two-argument lookup for groups 12 and 13, except that 37 and 38 are not
     * accepted. Those two fields are assigned only in doReSpitCache. An unmapped category type is
     * ignored without error, and any group other than 12 or 13 throws.
     */
    private void setCategory(int dataType, int cateType, TrashCategory cate) {
        if (12 == dataType) {
            switch (cateType) {
                case 32:
                    this.appCache = cate;
                    break;
                case 33:
                    this.apkFile = cate;
                    break;
                case 34:
                    this.logFile = cate;
                    break;
                case 35:
                    this.tempFile = cate;
                    break;
                case 36:
                    this.otherClean = cate;
                    break;
                case 323:
                    this.residue = cate;
                    break;
            }
        } else if (13 == dataType) {
            switch (cateType) {
                case 32:
                    this.systemCache = cate;
                    break;
                case 33:
                    this.apkTrash = cate;
                    break;
                case 34:
                    this.logTrash = cate;
                    break;
                case 35:
                    this.tempTrash = cate;
                    break;
                case 36:
                    this.otherTrash = cate;
                    break;
                case 323:
                    this.residueTrash = cate;
                    break;
            }
        } else {
            throw new RuntimeException("Parameter error");
        }
    }

    /**
     *
     * 将垃圾重新分为一键清理(12)和建议清理(13)两组分类，
     * 13-36下的垃圾随后并入13-32。
     *
     */
    private void rebuildCategories() {
        // Every field is reset first. buildCategory returns null for an empty list, and
        // setCategory ignores unknown types, so without this reset a category from an earlier
        // rebuild would survive after its trash is gone.
        otherClean = null;
        appCache = null;
        residue = null;
        apkFile = null;
        logFile = null;
        tempFile = null;

        otherTrash = null;
        systemCache = null;
        cacheItems = null;
        cacheLeftovers = null;
        residueTrash = null;
        apkTrash = null;
        logTrash = null;
        tempTrash = null;

        List dataList = getTrashClearCategoryList();
        for (int i=0; i<dataList.size(); i++) {
            TrashCategory cate = (TrashCategory) dataList.get(i);
            // Categories without an entry list add nothing to either group.
            if (cate.trashInfoList == null) {
                continue;
            }

            ArrayList trashList = new ArrayList();
            ArrayList tempTrashList = new ArrayList();

            ArrayList infoList = cate.trashInfoList;
            for (int infoIndex=0; infoIndex<infoList.size(); infoIndex++) {
                TrashInfo info = (TrashInfo) infoList.get(infoIndex);
                ArrayList subList = info.bundle.getParcelableArrayList("subList");
                // An entry with sub-entries is split. Clearable children go into a copy for group
                // 12, and the other children go into a copy for group 13. For example, sub-entries
                // A (clearable) and B (not) give one copy holding [A] and another holding [B].
                if (subList != null) { /*对于存在subList的info，部分加入到一键清理，部分加入到建议清理*/
                    ArrayList subTrashList = new ArrayList(6);
                    ArrayList subTempTrashList = new ArrayList(6);
                    for(int subIndex=0; subIndex<subList.size(); subIndex++){
                        TrashInfo subInfo = (TrashInfo) subList.get(subIndex);
                        distributeInfo(subTrashList, subTempTrashList,subInfo);
                    }
                    if(subTrashList.size()>0){/* 可一键清理的子info加入一键清理*/
                        TrashInfo tempInfo;
                        try {
                            tempInfo = info.clone();
                        } catch (CloneNotSupportedException e) {
                            // If cloning fails, the whole entry is skipped, including the group-13
                            // copy that would have been built below.
                            continue;
                        }
                        // Marking the copy selected keeps a 322-type parent from failing
                        // isClearableInfo. It can still go to group 13 if the parent is
                        // whitelisted.
                        tempInfo.clearType = 2;
                        tempInfo.isSelected = true;
                        tempInfo.bundle.putParcelableArrayList("subList", subTrashList);
                        distributeInfo(trashList, tempTrashList, tempInfo);
                    }
                    if(subTempTrashList.size()>0){
                        TrashInfo tempInfo;
                        try {
                            tempInfo = info.clone();
                        } catch (CloneNotSupportedException e) {
                            continue;
                        }
                        // clearType 1 makes isClearableInfo return false, so this copy always
                        // lands in the group-13 list.
                        tempInfo.clearType = 1;
                        tempInfo.isSelected = false;
                        tempInfo.bundle.putParcelableArrayList("subList", subTempTrashList);
                        distributeInfo(trashList, tempTrashList, tempInfo);
                    }
                }else{
                    distributeInfo(trashList, tempTrashList, info);
                }
            }
            // The same source category feeds both groups under its own type. An empty side yields
            // null, which leaves that field null.
            TrashCategory trashCategory=buildCategory(cate, trashList);
            setCategory(12, cate.type, trashCategory);
            TrashCategory tempTrashCategory=buildCategory(cate, tempTrashList);
            setCategory(13, cate.type, tempTrashCategory);
        }
        // Group 13's type-36 entries are moved to the front of 13-32, creating 13-32 if it does
        // not exist. 13-36 is then dropped, so it is never listed or looked up after a rebuild.
        if (otherTrash != null) {
            if (systemCache == null) {
                systemCache = new TrashCategory(32);
            }
            systemCache.trashInfoList.addAll(0, otherTrash.trashInfoList);
            otherTrash = null;
            TrashClearUtils.refresh(systemCache);
        }
        // Must run after the merge above so that the 13-37/13-38 split also covers the former
        // 13-36 entries.
        doReSpitCache();
    }

    /**
     *
     * 将建议清理的13-32分类按是否为应用缓存拆分为13-37和13-38两个分类
     */
    public void doReSpitCache() {
        // Does nothing when 13-32 is absent. 13-32 itself is kept as it is. The two new fields are
        // assigned only when their lists are non-empty, so an older value stays unless
        // rebuildCategories has cleared it first.
        if (systemCache == null || systemCache.trashInfoList == null) {
            return;
        }

        ArrayList appCacheList = new ArrayList();
        ArrayList otherList = new ArrayList();

        ArrayList infoList = systemCache.trashInfoList;
        for (int infoIndex=0; infoIndex<infoList.size(); infoIndex++) {
            TrashInfo info = (TrashInfo) infoList.get(infoIndex);
            ArrayList subList = info.bundle.getParcelableArrayList("subList");
            // Sub-entries are divided the same way as in the rebuild. A parent copy is made for
            // each non-empty side, and a clone failure skips the whole entry.
            if (subList != null) {
                ArrayList subAppCacheList = new ArrayList(6);
                ArrayList subOtherList = new ArrayList(6);
                for(int subIndex=0; subIndex<subList.size(); subIndex++){
                    TrashInfo subInfo = (TrashInfo) subList.get(subIndex);
                    distributeCacheInfo(subAppCacheList, subOtherList, subInfo);
                }
                if(subAppCacheList.size()>0){
                    TrashInfo tempInfo;
                    try {
                        tempInfo = info.clone();
                    } catch (CloneNotSupportedException e) {
                        continue;
                    }
                    tempInfo.bundle.putParcelableArrayList("subList", subAppCacheList);
                    appCacheList.add(tempInfo);
                }
                if(subOtherList.size()>0){
                    TrashInfo tempInfo;
                    try {
                        tempInfo = info.clone();
                    } catch (CloneNotSupportedException e) {
                        continue;
                    }
                    tempInfo.bundle.putParcelableArrayList("subList", subOtherList);
                    otherList.add(tempInfo);
                }
            } else {
                distributeCacheInfo(appCacheList, otherList, info);
            }
        }
        // App-cache entries are totalled by refresh and then sorted. The 13-38 entries below keep
        // their collected order.
        if(appCacheList.size()>0){
            TrashCategory cate = new TrashCategory(37);
            cate.trashInfoList = appCacheList;
            TrashClearUtils.refresh(cate);
            TrashClearUtils.sort(cate.trashInfoList);
            cacheItems = cate;
        }
        if(otherList.size()>0){
            TrashCategory cate = new TrashCategory(38);
            cate.trashInfoList = otherList;
            TrashClearUtils.refresh(cate);
            cacheLeftovers = cate;
        }
    }

    private TrashCategory buildCategory(TrashCategory cate, ArrayList trashList){
        TrashCategory trashCategory=null;
        // An empty input gives null instead of an empty category. Totals are computed by refresh
        // before any reordering.
        if(trashList.size()>0){
            trashCategory=new TrashCategory(cate.type);
            trashCategory.trashInfoList=trashList;
            TrashClearUtils.refresh(trashCategory);
            // For type 32, a leading 322-type entry is taken out before sorting and put back first
            // afterwards. For example, [322, x, y] sorts only x and y, then becomes [322,
            // sorted...]. trashList and the new category's list are the same object, so the
            // removal affects both.
            if (32 == cate.type && trashCategory.trashInfoList != null && trashCategory.trashInfoList.size() > 0) {
                TrashInfo firstInfo = trashCategory.trashInfoList.get(0);
                if (322 == firstInfo.type) {
                    trashList.remove(0); /* 322类型的首项不参与排序 */
                }
                TrashClearUtils.sort(trashCategory.trashInfoList);
                if (firstInfo.type == 322) {
                    trashCategory.trashInfoList.add(0, firstInfo); /* 排序后放回首位 */
                }
            }
            // Type 33 is sorted as well. Every other type keeps the order in which entries were
            // distributed.
            if(33 == cate.type && trashCategory.trashInfoList != null && trashCategory.trashInfoList.size() > 0 ){
                TrashClearUtils.sort(trashCategory.trashInfoList);
            }
        }
        return trashCategory;
    }

    private void distributeInfo(ArrayList trashList, ArrayList tempTrashList, TrashInfo info) {
        if (!isClearableInfo(info)) {
            tempTrashList.add(info);
        } else {
            // The flag is written into the bundle of the entry itself. For entries without
            // sub-entries, that is the base helper's own object.
            info.bundle.putBoolean("onekeyClearFlag", true);
            trashList.add(info);
        }
    }

    private void distributeCacheInfo(ArrayList appCacheList, ArrayList otherList, TrashInfo info) {
        // TrashClearUtils.isAppCache alone decides the side. There is no whitelist or selection
        // check here.
        if (TrashClearUtils.isAppCache(info)) {
            appCacheList.add(info);
        } else {
            otherList.add(info);
        }
    }

    /** clearType不为1、不在白名单，且322类型已选中时，才可一键清理 */
    private boolean isClearableInfo(TrashInfo info) {
        // All three conditions must hold. For example, clearType 2, not whitelisted, type 322 and
        // unselected gives false, so the entry goes to group 13.
        return 1 != info.clearType
            && !info.isInWhiteList
            && (322 != info.type || info.isSelected);
    }

    public void clear(int dataType, int cateType){
        // Each entry returned for this group and type is flagged with isClearFlag before clearing
        // starts.
        List clearList = getClearListForCategory(dataType, cateType);

        if(clearList !=null && clearList.size()>0){
            for (int infoIndex = 0; infoIndex < clearList.size(); infoIndex++) {
                TrashInfo info = (TrashInfo) clearList.get(infoIndex);
                info.bundle.putBoolean("isClearFlag", true);
            }
        }

        // The clear itself runs on the base helper's categories. 13-37 and 13-38 were split from
        // 13-32, and 13-32 had already absorbed 13-36, so 37 maps to base 32 while 38 maps to both
        // 32 and 36.
        List newCateList = new ArrayList(1);
        if(cateType== 37){
            newCateList.add(getTrashClearCategory(32));
        }else if(cateType== 38){
            newCateList.add(getTrashClearCategory(32));
            newCateList.add(getTrashClearCategory(36));
        }else{
            newCateList.add(getTrashClearCategory(cateType));
        }
        doClear(dataType, newCateList, true);
    }
    public List getClearListForCategory(int dataType, int cateType) {
        // Only a category with a positive size is wrapped into a one-item list. Otherwise
        // getClearList receives null.
        TrashCategory cate = getTrashClearCategory(dataType, cateType);
        List list = null;
        if (cate != null) {
            if (cate.size > 0) {
                list = new ArrayList(1);
                list.add(cate);
            }
        }
        return getClearList(dataType, list);
    }

    @Override
    public ResultSummaryInfo getResultInfo() {
        // Read under the shared lock. For 11 the base summary is returned as it stands. For 12 the
        // totals of 12-32, 12-33, 12-34, 12-35, 12-323 and 12-36 are summed, and for 13 a fresh summary
        // is returned with nothing added.
        synchronized (lock) {
            ResultSummaryInfo resultSummaryInfo;
            if (currentDataType == 11) {
                // The base helper's shared summary object is returned itself, not a copy.
                resultSummaryInfo = summaryInfo;
            } else {
                resultSummaryInfo = new ResultSummaryInfo();
                if (currentDataType == 12) {
                    int[] typeList = new int[]{32, 33, 34, 35, 323, 36};
                    for (int cateType : typeList) {
                        TrashCategory trashClearCategory = getTrashClearCategory(12, cateType);
                        if (trashClearCategory != null) {
                            resultSummaryInfo.size += trashClearCategory.size;
                            resultSummaryInfo.count += trashClearCategory.count;
                            resultSummaryInfo.selectedSize += trashClearCategory.selectedSize;
                            resultSummaryInfo.selectedCount += trashClearCategory.selectedCount;
                        }
                    }
                }
            }
            return resultSummaryInfo;
        }
    }
}
