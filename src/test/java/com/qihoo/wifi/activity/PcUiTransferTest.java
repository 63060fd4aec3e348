package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DaoManager;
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
}
