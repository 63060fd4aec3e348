package com.qihoo.wifi.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.AboutActivity;
import com.qihoo.wifi.activity.FeedbackActivity;
import com.qihoo.wifi.activity.GuideActivity;
import com.qihoo.wifi.activity.MainActivity;
import com.qihoo.wifi.activity.ProvisionActivity;
import com.qihoo.wifi.activity.SettingActivity;
import com.qihoo.wifi.activity.WelcomeActivity;
import com.qihoo.wifi.appkit.view.SimpleListCheck;
import com.qihoo.wifi.speed.detect.SpeedDetectActivity;

import feedback.WifiFeedbackServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefUtil;
import unnamed.PrefsHelper;
import unnamed.SettingsPrefs;

/** The shell screens, on the start behind the licence check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellBootTest.BehindCheckApp.class)
public class ShellScreensTest {

    private static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    private static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the nearest view holding a click listener, from v up. */
    private static void clickRow(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void firstRunStartSetsProvisionedAndOpensMainLaterRunsOpenWelcome() {
        ProvisionActivity first = Robolectric.buildActivity(ProvisionActivity.class).setup().get();
        first.findViewById(R.id.start).performClick();
        assertTrue(PrefsHelper.instance.getBoolean2("provisioned", false));
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(first.isFinishing());

        Robolectric.buildActivity(ProvisionActivity.class).setup();
        assertEquals(WelcomeActivity.class.getName(), nextStarted());
    }

    @Test
    public void guideOnFirstRunPagesToTheAgreementWhichOpensWelcome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pagerGuide);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        guide.findViewById(R.id.btnAgreement).performClick();
        assertTrue(PrefUtil.getBoolean(guide, "setting_guide"));
        assertEquals(WelcomeActivity.class.getName(), nextStarted());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainMenuItemsOpenWhatTheirLabelsName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[][] items = {
                {main.getString(R.string.peizhi), Settings.ACTION_WIFI_SETTINGS},
                {main.getString(R.string.setting), SettingActivity.class.getName()},
                {main.getString(R.string.title_feedback), FeedbackActivity.class.getName()},
                {main.getString(R.string.about), AboutActivity.class.getName()},
        };
        main.findViewById(R.id.btn_menu).performClick();
        assertEquals(SpeedDetectActivity.class.getName(), nextStarted());
        for (String[] item : items) {
            main.findViewById(R.id.icon_footer).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View label = findText(popup.getContentView(), item[0]);
            assertNotNull(item[0], label);
            clickRow(label);
            assertEquals(item[0], item[1], nextStarted());
            popup.dismiss();
        }
    }

    @Test
    public void notificationSwitchStoresThePref() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SimpleListCheck check = (SimpleListCheck) settings.findViewById(R.id.notification);
        ((View) SimpleListCheck.getThumbView(check).getParent()).performClick();
        assertFalse(SettingsPrefs.loadFlag(settings, "notification", true));
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V3.5.1", ((TextView) about.findViewById(R.id.current_version)).getText().toString());
    }

    @Test
    public void feedbackSubmitReachesTheServer() throws Exception {
        WifiFeedbackServer server = new WifiFeedbackServer();
        server.start(80);
        try {
            FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            ((TextView) form.findViewById(R.id.editContact)).setText("me@example.org");
            ((TextView) form.findViewById(R.id.editContent)).setText("the speed test hangs");
            form.findViewById(R.id.headerRightText).performClick();
            assertTrue(server.await(1, 10000));
            Map<String, String> post = server.posts().get(0);
            assertEquals("the speed test hangs", post.get("txt_1"));
            assertEquals("2", post.get("contact"));
            assertEquals("me@example.org", post.get("contact_text"));
            // The answer is delivered on the main looper: the form closes.
            for (int i = 0; i < 100 && !form.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(form.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anEmptyFeedbackIsRefused() throws Exception {
        WifiFeedbackServer server = new WifiFeedbackServer();
        server.start(80);
        try {
            FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            ((TextView) form.findViewById(R.id.editContact)).setText("me@example.org");
            ((TextView) form.findViewById(R.id.editContent)).setText("   ");
            form.findViewById(R.id.headerRightText).performClick();
            assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
            assertFalse(server.await(1, 1000));
            assertFalse(form.isFinishing());
        } finally {
            server.stop();
        }
    }
}
