package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.fragment.BrowseTransferHistoryFragment;

import java.io.File;
import java.nio.file.Files;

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
import org.robolectric.shadows.ShadowDialog;

import unnamed.DaoManager;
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
            assertTrue(PcUiSession.waitFor(() -> textRow(rows) >= 0));
            rows.performItemClick(null, textRow(rows), 0);
            Intent open = org.robolectric.Shadows.shadowOf(history).getNextStartedActivity();
            TextViewActivity text = Robolectric.buildActivity(TextViewActivity.class, open).setup().get();
            assertEquals("call me at 5", ((TextView) text.findViewById(R.id.sms_text)).getText().toString());

            text.findViewById(R.id.btn_copy).performClick();
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("call me at 5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            PrefsHelper.instance = null;
        }
    }

    /** The position of the first text record in the history list, or -1. */
    private static int textRow(ListView rows) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof TextRecord) {
                return i;
            }
        }
        return -1;
    }
}
