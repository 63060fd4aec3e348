package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.qihoo.wifi.R;
import com.qihoo.wifi.main.ShellBootTest;
import com.qihoo.wifi.speed.detect.SpeedDetectActivity;
import com.qihoo.wifi.speed.opt.WifiOptActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The ways in from the first screen, followed by touch on a phone of 360 by 740 dp, off Wi-Fi and
 * then with a PC paired: each screen within three touches shows its controls and texts whole, on
 * the screen and uncovered (ScreenCheck, which also writes each screen to target/screens), and each
 * touch reaches its control.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellBootTest.BehindCheckApp.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final List<String> faults = new ArrayList<>();
    private int checks;

    @Test
    public void eachScreenWithinThreeTouchesIsSeenWholeAndTakesItsTouches() throws Exception {
        Activity first = Robolectric.buildActivity(ProvisionActivity.class).setup().get();
        Intent toMain = tap(first, first.findViewById(R.id.start));
        // Off Wi-Fi, the Wi-Fi tab offers to join the PC's hotspot.
        MainActivity offline = (MainActivity) open(toMain, MainActivity.class);
        open(tap(offline, offline.findViewById(R.id.btn_optimal)), AccessPointActivity.class);

        new File(tmp.getRoot(), "C/Users/Lumo/Desktop").mkdirs();
        // The started app's watch service gives way to the session's, which finds the PC on this
        // machine; the app ends the session's service in its place.
        ((ServiceController<?>) ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "watch")).destroy();
        PcUiSession session = new PcUiSession(tmp.getRoot());
        ReflectionHelpers.setField(RuntimeEnvironment.getApplication(), "watch", session.service);
        try {
            MainActivity main = (MainActivity) open(toMain, MainActivity.class);
            open(tap(main, main.findViewById(R.id.btn_menu)), SpeedDetectActivity.class);
            open(tap(main, main.findViewById(R.id.btn_optimal)), WifiOptActivity.class);
            open(tap(main, PcUiFileListTest.findText(main.findViewById(R.id.recycler_device_list), main.getString(R.string.receive_file))), TransferHistoryActivity.class);
            open(tap(main, PcUiFileListTest.findText(main.findViewById(R.id.recycler_device_list), main.getString(R.string.my_computer))), MyComputerActivity.class);
            String[] items = {main.getString(R.string.peizhi), main.getString(R.string.setting),
                    main.getString(R.string.title_feedback), main.getString(R.string.about)};
            Class<?>[] screens = {null, SettingActivity.class, FeedbackActivity.class, AboutActivity.class};
            for (int i = 0; i < items.length; i++) {
                tap(main, main.findViewById(R.id.icon_footer));
                PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                check("menu", menu.getContentView().getRootView());
                Intent next = tap(null, row(PcUiFileListTest.findText(menu.getContentView(), items[i])));
                if (screens[i] == null) {
                    assertEquals(Settings.ACTION_WIFI_SETTINGS, next.getAction());
                } else {
                    open(next, screens[i]);
                }
                menu.dismiss();
            }

            View tabs = MainActivity.getIconIndicator(main);
            tap(main, tabs.findViewWithTag(1));
            assertEquals(1, MainActivity.getViewPager(main).getCurrentItem());
            for (int row : new int[] {R.id.backup_commonTopView_main, R.id.photo_b2, R.id.music_b2, R.id.video_b2, R.id.doc_b2}) {
                open(tap(main, main.findViewById(row)), UploadFragmentActivity.class);
            }

            tap(main, tabs.findViewWithTag(2));
            assertEquals(2, MainActivity.getViewPager(main).getCurrentItem());
            RecyclerView roots = (RecyclerView) main.findViewById(R.id.recycler);
            PcUiSession.waitFor(() -> roots.getChildCount() == 3);
            open(tap(main, roots.getChildAt(1)), FileListActivity.class);
            GridView tools = (GridView) main.findViewById(R.id.grid);
            Class<?>[] toolScreens = {ScreenShotActivity.class, ShutDownActivity.class, TouchActivity.class, PPTActivity.class, VolumeActivity.class};
            for (int i = 0; i < toolScreens.length; i++) {
                open(tap(main, tools.getChildAt(i)), toolScreens[i]);
            }
        } finally {
            session.pc.stop();
        }
        assertEquals("", String.join("\n", faults));
    }

    private void check(String name, View root) throws Exception {
        name += "-" + (++checks);
        for (String fault : ScreenCheck.faults(name, root)) {
            faults.add(name + ": " + fault);
        }
    }

    /** Starts what the touch asked for, as the system would, and checks its screen. */
    private Activity open(Intent intent, Class<?> expected) throws Exception {
        assertNotNull("the touch opened nothing; " + expected.getSimpleName() + " was expected\n" + String.join("\n", faults), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
        PcUiSession.waitFor(() -> false, 300);
        check(expected.getSimpleName(), screen.getWindow().getDecorView());
        return screen;
    }

    /**
     * Checks the screen that holds control, then touches the control's middle, as a finger does,
     * and returns what the touch started (null when nothing).
     */
    private Intent tap(Activity screen, View control) throws Exception {
        assertNotNull(control);
        View root = control.getRootView();
        if (screen != null) {
            check(screen.getClass().getSimpleName(), root);
        }
        // What came in while the screen was checked (a list's refresh, say) is laid out before the
        // finger lands, and nothing runs between its landing and lifting: a list refreshed under a
        // pressed finger cancels the touch.
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        if (!control.getGlobalVisibleRect(seen)) {
            faults.add("not reached by a touch: " + ScreenCheck.describe(control));
            return null;
        }
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        // The ripple widgets click once their ripple has played out, frame by frame as the screen draws.
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100; i++) {
            root.draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View row(View v) {
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }
}
