package unnamed;

import com.qihoo.cleandroid.sdk.BaseClearHelper;
import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.i.processclear.ICallbackScan2;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.List;

public class JunkScanCallback2 implements ICallbackScan2 {

    final BaseClearHelper helper;

	public JunkScanCallback2(final BaseClearHelper helper) {
        this.helper = helper;
	}

	@Override
	public void onFinished(int i) {
		BaseClearHelper.setProcessScanFinished(helper, true);
		if (helper.isContainProcess()) {
			List list = BaseClearHelper.getProcessClearHelper(helper).tranToTrashList();
			BaseClearHelper.updateProcessCategory(helper, list, false);
		}
		// The same type 31 used in onFoundJunk is reported here, so listeners can match the end of
		// the task to its junk events.
		BaseClearHelper.getScanCallbacks(helper).onSingleTaskEnd(31, BaseClearHelper.getProcessCategory(helper).size, BaseClearHelper.getProcessCategory(helper).selectedSize);
		BaseClearHelper.finishScan(helper);
	}

	@Override
	public void onFoundJunk(long l, long l1, AppPackageInfo apppackageinfo) {
		// The same l1 is passed to setProcessSize and setProcessSelectedSize and used as both size
		// arguments of the first onFoundJunk call. The parameter l is not used.
		BaseClearHelper.setProcessSize(helper, l1);
		BaseClearHelper.setProcessSelectedSize(helper, l1);
		TrashInfo trashinfo = new TrashInfo();
		trashinfo.type = 31;
		trashinfo.packageName = apppackageinfo.packageName;
		trashinfo.clearType = apppackageinfo.getClearType();

		BaseClearHelper.getScanCallbacks(helper).onFoundJunk(31, l1, l1, trashinfo);
		// The second report passes the sums of the process and trash sizes and of their selected
		// sizes, which are read after setProcessSize and setProcessSelectedSize have run.
		BaseClearHelper.getScanCallbacks(helper).onFoundJunk(BaseClearHelper.getProcessSize(helper) + BaseClearHelper.getTrashSize(helper), BaseClearHelper.getProcessSelectedSize(helper) + BaseClearHelper.getTrashSelectedSize(helper), trashinfo);
	}

	@Override
	public void onProgressUpdate(int i, int j) {
	}

	@Override
	public void onStart() {
		// setProcessSize and setProcessSelectedSize are called with 0 before any junk is reported.
		BaseClearHelper.setProcessSize(helper, 0L);
		BaseClearHelper.setProcessSelectedSize(helper, 0L);
	}
}
