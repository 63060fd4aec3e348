/*
 * Click handler that opens a system settings page and then closes both the notice dialog and the
 * update screen. It tries the screen's network settings intent first and falls back through two
 * more settings actions.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo360.mobilesafe.update.UpdateScreen;

public class SettingsOpenClickListener implements View.OnClickListener {
    final UpdateScreen screen;
    final TextNoticeDialog dialog;

    public SettingsOpenClickListener(UpdateScreen screen, TextNoticeDialog textNoticeDialog) {
        super();
        this.screen = screen;
        dialog = textNoticeDialog;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = UpdateScreen.getNetworkSettingsIntent(screen);
            screen.startActivity(intent);
        } catch(Exception ignoredException) {
            try {
                screen.startActivity(new Intent("android.settings.SETTINGS"));
            } catch (Exception ignoredException0) {
                try {
                    screen.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                } catch (Exception ignoredException1) {
                }
            }
        }
        // The dialog is dismissed and the screen finished whether or not any settings page opened.
        DialogHelper2.dismissSafely(dialog);
        UpdateScreen.finishScreen(screen);
    }
}
