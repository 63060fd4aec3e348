package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.qihoo.wifi.R;
import com.qihoo.wifi.activity.AccessPointActivity;
import com.qihoo.wifi.activity.WebActivity;
import com.qihoo.wifi.main.service.WatchService;
import com.qihoo.wifi.provider.WifiProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The scan screen's help button opens the bundled help page in the app's web screen; a stored
 * article opens in full and switches to its text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MiscWebPageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void helpButtonShowsTheHelpPageInWebActivity() throws Exception {
        Application app = WifiUiFixture.startApp();
        // the save folder the app's start sets up (the transfer tab's downloads use it)
        DownloadPathManager previous = DownloadPathManager.getInstance();
        DownloadPathManager.init(folder.newFolder("save").getPath());
        ServiceController<WatchService> service = WifiUiFixture.startWatch(app);
        try {
            AccessPointActivity scan = Robolectric.buildActivity(AccessPointActivity.class,
                    new Intent(app, AccessPointActivity.class).putExtra("action", 1)).setup().get();
            WifiUiFixture.idle(0);
            scan.findViewById(R.id.btn_help).performClick();

            Intent started = shadowOf(scan).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
            WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
            WifiUiFixture.idle(0);
            assertEquals("file:///android_asset/help.html", shadowOf(WebActivity.getWebView(web)).getLastLoadedUrl());
            assertEquals(app.getString(R.string.menu_help), WebActivity.getTitleView(web).getText().toString());
        } finally {
            service.destroy();
            ReflectionHelpers.setStaticField(DownloadPathManager.class, "instance", previous);
        }
    }

    @Test
    public void articleModeShowsTheStoredPageAndSwitchesToItsText() throws Exception {
        Application app = WifiUiFixture.startApp();
        Robolectric.setupContentProvider(WifiProvider.class, "com.qihoo.wifi");
        ContentResolver resolver = app.getContentResolver();
        // a url the PC shared, on a host that the tests' hosts file maps to 127.0.0.1
        ContentValues data = new ContentValues();
        data.put("type", 5);
        data.put("url", "http://downloads.example/article.html");
        data.put("data1", "Router tips");
        data.put("data2", "A summary");
        data.put("data3", "<p>Keep the router high.</p>");
        long dataId = ContentUris.parseId(resolver.insert(Uri.parse("content://com.qihoo.wifi/data"), data));
        ContentValues sent = new ContentValues();
        sent.put("timestamp", 1L);
        sent.put("data_id", dataId);
        long id = ContentUris.parseId(resolver.insert(TransmissionColumns.CONTENT_URI, sent));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.startWithId(host, id);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowWebView view = shadowOf(WebActivity.getWebView(web));
        for (int i = 0; i < 250 && !"http://downloads.example/article.html".equals(view.getLastLoadedUrl()); i++) {
            // the record is read on the loader's own thread; its result comes on the main looper
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("http://downloads.example/article.html", view.getLastLoadedUrl());
        assertEquals("Router tips", WebActivity.getTitleView(web).getText().toString());

        WebActivity.getModeButton(web).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(WebActivity.isTextMode(web));
        assertTrue(view.getLastLoadDataWithBaseURL().data.contains("<p>Keep the router high.</p>"));
        assertEquals("http://downloads.example/article.html", view.getLastLoadDataWithBaseURL().baseUrl);
    }
}
