/*
 * Click listener that finishes the held activity whenever its view is clicked.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.speed.detect.SpeedDetectActivity;

public class FinishClickListener implements View.OnClickListener {
	final SpeedDetectActivity activity;

    public FinishClickListener(SpeedDetectActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
