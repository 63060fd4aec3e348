/*
 * Click listener that consumes clicks on its view and does nothing with them.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.speed.detect.SpeedDetectActivity;

public class NoOpClickListener implements View.OnClickListener {
    final SpeedDetectActivity activity;

    public NoOpClickListener(SpeedDetectActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
    }
}
