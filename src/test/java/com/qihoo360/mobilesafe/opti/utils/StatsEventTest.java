package com.qihoo360.mobilesafe.opti.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A usage event the app reports (as the speed-test button does) reaches the statistics agent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatsEventTest {
    @Test
    public void reportedClickIsRecordedByTheAgent() throws Exception {
        Application app = RuntimeEnvironment.application;
        QDASUtils.init(app);
        QDASUtils.reportClick(app, QDASUtils.FUNC_LIST.CLICK_SPEED_TEST.value);

        JSONArray events = new JSONArray(app.getSharedPreferences("qhstat_events", 0).getString("events", "[]"));
        assertEquals(1, events.length());
        assertEquals("click_speed_test", events.getJSONObject(0).getString("id"));
        assertEquals(1, events.getJSONObject(0).getInt("value"));
    }
}
