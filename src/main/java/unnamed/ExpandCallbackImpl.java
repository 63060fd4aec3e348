package unnamed;

import com.qihoo.cleandroid.sdk.TrashClearSDKHelper.ExpandCallback;
import com.qihoo.cleandroid.sdk.TrashClearSDKHelper2;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashClearUtils;

/** Expand callback that re-splits and refreshes the data of TrashClearSDKHelper2. */
public class ExpandCallbackImpl implements ExpandCallback {
    final TrashClearSDKHelper2 helper;

    public ExpandCallbackImpl(TrashClearSDKHelper2 h) {
        helper = h;
    }

    @Override
    public void reSpitData() {
        // The value a is only used here, not in refreshData.
        TrashClearSDKHelper2.a(helper);
    }

    @Override
    public void refreshData() {
        // Refreshes the fourteen values from b through o one after another, each by its own call.
        TrashClearUtils.refresh(TrashClearSDKHelper2.b(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.c(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.d(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.e(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.f(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.g(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.h(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.i(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.j(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.k(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.l(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.m(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.n(helper));
        TrashClearUtils.refresh(TrashClearSDKHelper2.o(helper));
    }
}
