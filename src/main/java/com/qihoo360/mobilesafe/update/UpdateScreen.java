package com.qihoo360.mobilesafe.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.mobilesafe.update.impl.UpdateService;

/**
 * The update screen. A manual check (update_notify_type 1) starts an update session on
 * UpdateService, which reports its events to the app's own package.
 */
public class UpdateScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("update_notify_type", 0) == 1) {
            Intent intent = new Intent(this, UpdateService.class);
            intent.setAction(UpdateService.UPDATE_ACTION_UPDATE);
            intent.putExtra(UpdateService.UPDATE_SESSION_ID_TAG, String.valueOf(System.currentTimeMillis()));
            startService(intent);
        }
        finish();
    }

    /** Closes the screen. */
    public static void finishScreen(UpdateScreen screen) {
        screen.finish();
    }
}
