/*
 * Click handler that moves the update into the background. It first marks the screen for
 * background update, then starts UpdateScreenHiddenService with the extra
 * update_screen_extra_start_type set to 3, and finally finishes the screen activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo360.mobilesafe.update.UpdateScreen;
import com.qihoo360.mobilesafe.update.UpdateScreenHiddenService;

public class ServiceStartClickListener implements View.OnClickListener {
    final UpdateScreen screen;

    public ServiceStartClickListener(UpdateScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        UpdateScreen.setBackgroundUpdate(screen, true);
        Intent intent = new Intent(screen, UpdateScreenHiddenService.class);
        intent.putExtra("update_screen_extra_start_type", 3);
        screen.startService(intent);
        screen.finish();
    }
}
