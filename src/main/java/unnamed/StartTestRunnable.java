/*
 * Runnable that advances the activity to its next row through advanceRow each time it runs.
 */
package unnamed;

import com.qihoo.wifi.speed.detect.SpeedDetectActivity;

public class StartTestRunnable implements Runnable {
	final SpeedDetectActivity activity;

    public StartTestRunnable(SpeedDetectActivity activity) {
        this.activity = activity;
    }

    public void run() {
        SpeedDetectActivity.advanceRow(this.activity);
    }
}
