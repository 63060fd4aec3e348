package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;
import com.qihoo.wifi.R;
import com.qihoo.wifi.speed.opt.WifiOptActivity;
import com.qihoo360.plugin.clear.ClearModule;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The network optimisation screen runs the clean engine's process clean and ends with "done". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiUiOptTest {
    private static final String GAME = "com.example.game";

    @Test
    public void optimisationRunsTheProcessCleanToTheEnd() throws Exception {
        Application app = WifiUiFixture.startApp();
        WifiUiFixture.joinWifi(app, "HomeNet", "00:11:22:33:44:01");
        // the clean module as Entry.getModule leaves it after a passing licence check
        PackageQueries.impl = PackageQueryFactory.create(app);
        ClearModule.getInstance().mContext = app;
        ClearSDKUtils.setClearSDKEnv("", null);
        ClearSDKUtils.setClearModule(app, ClearModule.getInstance());
        // a game runs in the background
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = GAME;
        game.applicationInfo.uid = 10099;
        shadowOf(app.getPackageManager()).installPackage(game);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(GAME, 4321, new String[]{GAME});
        process.uid = 10099;
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(process));

        ActivityController<WifiOptActivity> controller = Robolectric.buildActivity(WifiOptActivity.class).setup();
        TextView button = WifiOptActivity.getActionButton(controller.get());
        String done = app.getString(R.string.mDone);
        for (int i = 0; i < 100 && !done.contentEquals(button.getText()); i++) {
            Thread.sleep(50);
            WifiUiFixture.idle(500);
        }

        assertEquals(done, button.getText().toString());
        controller.pause().stop().destroy();
    }
}
