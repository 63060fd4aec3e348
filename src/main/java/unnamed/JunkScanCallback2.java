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
		BaseClearHelper.a(helper, true);
		if (helper.isContainProcess()) {
			List list = BaseClearHelper.i(helper).tranToTrashList();
			BaseClearHelper.a(helper, list, false);
		}
		// The same type 31 used in onFoundJunk is reported here, so listeners can match the end of
		// the task to its junk events.
		BaseClearHelper.d(helper).onSingleTaskEnd(31, BaseClearHelper.j(helper).size, BaseClearHelper.j(helper).selectedSize);
		BaseClearHelper.k(helper);
	}

	@Override
	public void onFoundJunk(long l, long l1, AppPackageInfo apppackageinfo) {
		// The same l1 is passed to a and b and used as both size arguments of the first
		// onFoundJunk call. The parameter l is not used.
		BaseClearHelper.a(helper, l1);
		BaseClearHelper.b(helper, l1);
		TrashInfo trashinfo = new TrashInfo();
		trashinfo.type = 31;
		trashinfo.packageName = apppackageinfo.packageName;
		trashinfo.clearType = apppackageinfo.getClearType();

		BaseClearHelper.d(helper).onFoundJunk(31, l1, l1, trashinfo);
		// The second report passes the sums e+f and g+h, which are read after a and b have run.
		BaseClearHelper.d(helper).onFoundJunk(BaseClearHelper.e(helper) + BaseClearHelper.f(helper), BaseClearHelper.g(helper) + BaseClearHelper.h(helper), trashinfo);
	}

	@Override
	public void onProgressUpdate(int i, int j) {
	}

	@Override
	public void onStart() {
		// a and b are called with 0 before any junk is reported.
		BaseClearHelper.a(helper, 0L);
		BaseClearHelper.b(helper, 0L);
	}
}
