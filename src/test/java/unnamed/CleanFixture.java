package unnamed;

import android.content.Context;

import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;
import com.qihoo360.plugin.clear.ClearModule;

/** Test-side start of the clean module, at the step after the authorization check. */
final class CleanFixture {
    private CleanFixture() {
    }

    /** Starts the clean module as Entry.getModule does once the authorization check has passed. */
    static ClearModule startModule(Context context) {
        PackageQueries.impl = PackageQueryFactory.create(context);
        ClearModule module = ClearModule.getInstance();
        module.mContext = context;
        ClearSDKUtils.setClearModule(context, module);
        return module;
    }
}
