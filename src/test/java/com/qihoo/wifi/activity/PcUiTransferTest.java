package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;
import com.qihoo.wifi.main.service.WatchService;
import com.qihoo.wifi.provider.WifiProvider;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import unnamed.DaoManager;
import unnamed.FileRecord;
import unnamed.PrefsHelper;
import unnamed.PrefsUtil;
import unnamed.TextRecord;
import unnamed.TransferFileData;
import unnamed.TransferTextData;
import unnamed.TransferUrlData;

/** What the PC pushes is stored, and the transfer screen's progress dialog closes on each outcome. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PcUiTransferTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;

    @Before
    public void pair() throws Exception {
        session = new PcUiSession(tmp.getRoot());
        DaoManager.init();
    }

    @After
    public void close() {
        if (session != null) {
            session.close();
        }
    }

    /** Opens the transfer screen as the history screen does and waits until it closes. */
    private TransferActivity receive() throws Exception {
        TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class,
                new Intent().putExtra("tran_from", "browse")).setup().get();
        assertTrue(PcUiSession.waitFor(transfer::isFinishing));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return transfer;
    }

    @Test
    public void textAndUrlAreStored() throws Exception {
        session.pc.shakeText("hello from the PC");
        receive();
        session.pc.shakeUrl("http://lumo.example/a", "A page", "About a");
        receive();

        TransferTextData text = DaoManager.getSession().getTextDao().loadAll().get(0);
        assertEquals("hello from the PC", text.getText());
        TransferUrlData url = DaoManager.getSession().getUrlDao().loadAll().get(0);
        assertEquals("http://lumo.example/a", url.getUrl());
        assertEquals("A page", url.getTitle());
    }

    @Test
    public void folderIsRefusedAndNothingSharedStillCloses() throws Exception {
        session.pc.shakeFolder("C:/Users/Lumo/Desktop");
        receive();
        // pc_shake with nothing queued
        receive();
        assertTrue(DaoManager.getSession().getTextDao().loadAll().isEmpty());
    }

    @Test
    public void aPushedFileIsDownloaded() throws Exception {
        File files = session.saveTo(tmp.newFolder("phone"));
        // the save path chosen in the settings
        PrefsUtil.putString2(session.context, "file_path", files.getParent());
        File onPc = session.pc.toLocal("C:/Users/Lumo/Desktop/report.txt");
        onPc.getParentFile().mkdirs();
        Files.write(onPc.toPath(), "the report".getBytes());
        session.pc.shakeFiles("C:/Users/Lumo/Desktop/report.txt");
        receive();

        File saved = new File(files, "report.txt");
        assertTrue(PcUiSession.waitFor(() -> saved.length() == 10, 15000));
        assertEquals("the report", new String(Files.readAllBytes(saved.toPath())));
        TransferFileData record = DaoManager.getSession().getFileDao().loadAll().get(0);
        assertEquals(session.pc.api() + "/pc/C%3A%2FUsers%2FLumo%2FDesktop%2Freport.txt", record.getName());
    }

    @Test
    public void aFileThePcPushesIsFetchedIntoTheHistory() throws Exception {
        File files = session.saveTo(tmp.newFolder("phone"));
        PrefsUtil.putString2(session.context, "file_path", files.getParent());
        Robolectric.setupContentProvider(WifiProvider.class, "com.qihoo.wifi");
        PrefsHelper.getInstance(session.context);
        File onPc = session.pc.toLocal("C:/Users/Lumo/Desktop/pushed.txt");
        onPc.getParentFile().mkdirs();
        Files.write(onPc.toPath(), "pushed by the PC".getBytes());
        // the access point the file comes over, recorded with it
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("12:34:56:78:9a:bc");
        shadowOf((WifiManager) session.context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // to the phone's UDP port, where the watch service listens
        session.pc.push(1015, new JSONObject().put("path", "C:/Users/Lumo/Desktop/pushed.txt").put("size", 16),
                new InetSocketAddress("127.0.0.1", WatchService.getUdpServer(session.service.get()).getPort()));

        ShadowApplication app = shadowOf(session.context);
        Intent[] pushed = new Intent[1];
        assertTrue(PcUiSession.waitFor(() -> (pushed[0] = app.peekNextStartedActivity()) != null));
        ActivityInfo target = session.context.getPackageManager().resolveActivity(pushed[0], 0).activityInfo;
        assertEquals(TransferHistoryActivity.class.getName(), target.name);
        try {
            TransferHistoryActivity history = Robolectric.buildActivity(TransferHistoryActivity.class, pushed[0]).setup().get();
            File saved = new File(files, "pushed.txt");
            assertTrue(PcUiSession.waitFor(() -> saved.length() == 16, 15000));
            assertEquals("pushed by the PC", new String(Files.readAllBytes(saved.toPath())));
            ListView rows = (ListView) TransferHistoryActivity.getHistoryFragment(history).getView().findViewById(android.R.id.list);
            assertTrue(PcUiSession.waitFor(() -> row(rows, FileRecord.class) >= 0));
        } finally {
            PrefsHelper.instance = null;
        }
    }

    @Test
    public void theHistoryScreensNewTransferButtonOpensTheTransferScreen() throws Exception {
        session.saveTo(tmp.newFolder("phone"));
        session.pc.shakeText("shaken over");
        PrefsHelper.getInstance(session.context);
        try {
            TransferHistoryActivity history = Robolectric.buildActivity(TransferHistoryActivity.class).setup().get();
            TransferHistoryActivity.getHistoryFragment(history).getView().findViewById(R.id.fch_new_transfer_btn).performClick();
            Intent open = shadowOf(history).getNextStartedActivity();
            assertEquals(TransferActivity.class.getName(), open.getComponent().getClassName());
            TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class, open).setup().get();
            assertTrue(PcUiSession.waitFor(transfer::isFinishing));
            assertEquals("shaken over", DaoManager.getSession().getTextDao().loadAll().get(0).getText());
        } finally {
            PrefsHelper.instance = null;
        }
    }

    @Test
    public void pushedTextOpensInTheTextViewer() throws Exception {
        session.saveTo(tmp.newFolder("phone"));
        session.pc.shakeText("call me at 5");
        receive();

        // the history screen reads its first-visit guide flag from the prefs the app's start opens
        PrefsHelper.getInstance(session.context);
        try {
            TransferHistoryActivity history = Robolectric.buildActivity(TransferHistoryActivity.class).setup().get();
            BrowseTransferHistoryFragment fragment = TransferHistoryActivity.getHistoryFragment(history);
            ListView rows = (ListView) fragment.getView().findViewById(android.R.id.list);
            assertTrue(PcUiSession.waitFor(() -> row(rows, TextRecord.class) >= 0));
            rows.performItemClick(null, row(rows, TextRecord.class), 0);
            Intent open = shadowOf(history).getNextStartedActivity();
            TextViewActivity text = Robolectric.buildActivity(TextViewActivity.class, open).setup().get();
            assertEquals("call me at 5", ((TextView) text.findViewById(R.id.sms_text)).getText().toString());

            text.findViewById(R.id.btn_copy).performClick();
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("call me at 5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            PrefsHelper.instance = null;
        }
    }

    /** The position of the first record of this type in the history list, or -1. */
    private static int row(ListView rows, Class<?> type) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (type.isInstance(rows.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }
}
