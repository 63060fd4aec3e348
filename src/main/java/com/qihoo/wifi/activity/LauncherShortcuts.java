/*
 * Answers the launcher's create-shortcut request with a result intent that describes a home-screen
 * shortcut: the icon_pc drawable, a fixed Chinese label, and an intent that opens
 * TransparentActivity. Any other action returns RESULT_CANCELED. The activity finishes right away
 * in both cases, so it never shows any UI.
 */
package com.qihoo.wifi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo.wifi.R;

public class LauncherShortcuts extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Intent.ACTION_CREATE_SHORTCUT.equals(getIntent().getAction())) {
            createShortcut();
        } else {
            setResult(Activity.RESULT_CANCELED);
        }

        finish();
    }

    public void createShortcut() {
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.icon_pc);

        Intent intent = new Intent(this, TransparentActivity.class);

        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "摇摇快传");
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

        setResult(RESULT_OK, shortcutIntent);
    }
}
