package com.qihoo.wifi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The touchpad screen sends its keys to the PC stand-in over UDP. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PcUiTouchTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PcUiSession session;

    @Before
    public void pair() throws Exception {
        session = new PcUiSession(tmp.getRoot());
    }

    @After
    public void close() {
        if (session != null) {
            session.close();
        }
    }

    @Test
    public void arrowKeyReachesThePc() throws Exception {
        TouchActivity touch = Robolectric.buildActivity(TouchActivity.class).setup().get();
        touch.findViewById(com.qihoo.wifi.R.id.left_bt).performClick();
        JSONObject key = session.pc.await(2011, 5000);
        assertNotNull(key);
        assertEquals(4, key.getJSONObject("dt").getInt("action"));
        assertEquals(37, key.getJSONObject("dt").getInt("key"));
    }

    @Test
    public void typedTextIsSentToThePc() throws Exception {
        TouchActivity touch = Robolectric.buildActivity(TouchActivity.class).setup().get();
        android.widget.EditText input = (android.widget.EditText) touch.findViewById(com.qihoo.wifi.R.id.hide_edittext);
        input.setText("hi PC");
        JSONObject text = session.pc.await(1016, 5000);
        assertNotNull(text);
        assertEquals("hi PC", text.getJSONObject("dt").getString("text"));
        assertEquals("", input.getText().toString());
    }
}
