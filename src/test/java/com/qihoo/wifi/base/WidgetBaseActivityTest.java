package com.qihoo.wifi.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qihoo.wifi.main.WifiApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** BaseActivity loads data once the UI goes idle and releases it on destroy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetBaseActivityTest {

    public static class ProbeActivity extends BaseActivity {
        int loadData, releaseData, onSupervisionOn;

        @Override protected void loadData() { loadData++; }
        @Override protected void releaseData() { releaseData++; }
        @Override protected void onSupervisionOn() { onSupervisionOn++; }
    }

    /** The watch service manager lives in the main process and reads the app context. */
    @Before
    public void mainProcess() throws Exception {
        WifiApp.mainProcess = true;
        Field context = WifiApp.class.getDeclaredField("_context");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void dataLoadsOnceWhenIdleAndIsReleasedOnDestroy() {
        ActivityController<ProbeActivity> controller = Robolectric.buildActivity(ProbeActivity.class).setup();
        ProbeActivity activity = controller.get();
        assertEquals(0, activity.onSupervisionOn);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.loadData);

        controller.pause().stop().destroy();
        assertEquals(1, activity.releaseData);
    }
}
