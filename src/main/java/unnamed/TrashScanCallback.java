package unnamed;

import com.qihoo.cleandroid.sdk.TrashClearSDKHelper;
import com.qihoo.cleandroid.sdk.i.trashclear.ICallbackTrashScan;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo360.plugin.clear.ClearModule;

/** Implementation of ICallbackTrashScan — handles scan callbacks. */
public class TrashScanCallback implements ICallbackTrashScan {
    final TrashClearSDKHelper helper;
    long selectedTotalSize;
    long totalSize;

    public TrashScanCallback(TrashClearSDKHelper h) {
        helper = h;
        selectedTotalSize = 0;
        totalSize = 0;
    }

    @Override
    public void onStart() {
        // The totals start again at zero for each scan.
        selectedTotalSize = 0;
        totalSize = 0;
    }

    @Override
    public void onProgress(int curCount, int total, String pkgName) {
        // All scan callbacks lock helper.lock, so items and size totals are updated one at a time.
        synchronized (helper.lock) {
            if (!helper.isScanCancelled() && helper.scanListener != null) {
                helper.scanListener.onProgressUpdate(curCount, total, pkgName);
            }
        }
    }

    @Override
    public void onFoundItem(TrashInfo trashInfo) {
        synchronized (helper.lock) {
            if (helper.isScanCancelled()) return;
            if (trashInfo == null) return;

            TrashCategory cate;
            // Types 322 and 324 go to their own categories. Any other type is looked up by its
            // type value.
            if (322 == trashInfo.type) {
                cate = TrashClearSDKHelper.getAppSystemCache(helper);
            } else if (324 == trashInfo.type) {
                cate = TrashClearSDKHelper.getSpecialCache(helper);
            } else {
                cate = TrashClearSDKHelper.getCategoryFor(helper, trashInfo.type);
            }

            if (cate != null) {
                cate.trashInfoList.add(trashInfo);
            }
            // overlapping items are listed but not counted in the sizes
            switch (trashInfo.type) {
                case 34:
                case 35: {
                    String all_path = trashInfo.bundle.getString("overlapPath");
                    // Returning here also skips both onFoundJunk callbacks for this item.
                    if (all_path != null) return;
                    break;
                }
            }

            if (trashInfo.isSelected) {
                cate.selectedSize += trashInfo.size;
                selectedTotalSize += trashInfo.size;
            }
            cate.size += trashInfo.size;
            totalSize += trashInfo.size;

            // A type 322 item is counted twice: above in its own category and here in the category
            // from getCacheCategory(helper). Its selected size is added here only if either app
            // system cache switch of the module is on.
            if (322 == trashInfo.type) {
                cate = TrashClearSDKHelper.getCacheCategory(helper);
                if ((ClearModule.sAppSystemCacheSwitch || ClearModule.sAppSystemCacheScanOPti) && trashInfo.isSelected) {
                    cate.selectedSize += trashInfo.size;
                }
                cate.size += trashInfo.size;
            }

            if (helper.scanListener != null) {
                // For type 322, cate now points to the getCacheCategory(helper) category, so that
                // category is the one reported.
                helper.scanListener.onFoundJunk(cate.type, cate.size, cate.selectedSize, trashInfo);
                // Example: items of 10 and 5 bytes with only the first selected report totals 15
                // and 10.
                helper.scanListener.onFoundJunk(totalSize, selectedTotalSize, trashInfo);
            }
        }
    }

    @Override
    public void onSingleTaskEnd(int type) {
        synchronized (helper.lock) {
            if (helper.isScanCancelled() || helper.scanListener == null) return;

            TrashCategory cate = helper.getTrashClearCategory(type);
            if (cate == null) {
                // A type with no category still gets an end event, with both sizes 0.
                helper.scanListener.onSingleTaskEnd(type, 0, 0);
            } else {
                helper.scanListener.onSingleTaskEnd(type, cate.size, cate.selectedSize);
            }
        }
    }

    @Override
    public void onFinished(int type) {
        synchronized (helper.lock) {
            if (helper.isScanCancelled()) return;
            TrashClearSDKHelper.finishScan(helper);
        }
    }
}
