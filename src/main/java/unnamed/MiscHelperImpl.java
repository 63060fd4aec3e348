package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.qihoo.cleandroid.sdk.i.IMiscHelper;

/** IMiscHelper over MiscInvokeHandler; one per process. */
public class MiscHelperImpl implements IMiscHelper {

    private static MiscHelperImpl instance;
    private final MiscInvokeHandler handler;

    private MiscHelperImpl(Context context) {
        handler = new MiscInvokeHandler(context);
    }

    public static synchronized MiscHelperImpl getInstance(Context context) {
        if (instance == null)
            instance = new MiscHelperImpl(context);
        return instance;
    }

    @Override
    public InvokeRet invoke(String action, Bundle ins) {
        return handler.handleInvoke(action, ins);
    }
}
