package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.i.processclear.ProcessClearHelper;
import com.qihoo.cleandroid.sdk.i.whitelist.IWhitelist;
import com.qihoo.cleandroid.sdk.i.whitelist.WhitelistInfo;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;
import com.qihoo360.plugin.clear.ClearModule;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager;

/** The process clean (network optimisation) through ProcessClearHelper, as its screen runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanProcessTest {

    private static ActivityManager.RunningAppProcessInfo process(String name, int pid) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(name, pid, new String[] {name});
        p.uid = 10000 + pid;
        p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        return p;
    }

    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end)
            Thread.sleep(20);
        assertTrue(done.call());
    }

    @Test
    public void clearSparesAWhitelistedPackage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ClearModule module = CleanFixture.startModule(context);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ShadowActivityManager shadow = shadowOf(am);
        shadow.setProcesses(Arrays.asList(process("com.example.junk", 2001), process("com.example.kept", 2002)));
        WhitelistInfo keep = new WhitelistInfo();
        keep.packageName = "com.example.kept";
        keep.flag = 0;
        ((IWhitelist) module.getInterface(IWhitelist.class)).add(keep);

        final ProcessClearHelper helper = new ProcessClearHelper(context);
        helper.scan();
        await(helper::isScanFinished);
        for (AppPackageInfo info : helper.getResult()) {
            if (info.packageName.equals("com.example.kept"))
                assertFalse(info.isSelected);
        }

        helper.clear();
        await(helper::isClearFinished);
        assertFalse("com.example.kept".equals(shadow.getBackgroundPackage()));
        assertFalse(shadow.isPackageForceStopped("com.example.kept"));
    }
}
