package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.qihoo.cleandroid.sdk.i.processclear.IProcessInfo;
import com.qihoo360.plugin.clear.ClearModule;

/** IProcessInfo from ActivityManager's memory figures. */
public class ProcessInfoImpl implements IProcessInfo {

    private final Context context;

    public ProcessInfoImpl() {
        context = ClearModule.getInstance().getContext();
    }

    private ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
        return mi;
    }

    @Override
    public long getAvailableMemory() {
        return memoryInfo().availMem;
    }

    @Override
    public long getTotalMemory() {
        return memoryInfo().totalMem;
    }
}
