/*
 * Copies the activity's current bytes delta into the progress view's speed readout; as it touches
 * a view, it has to run on the main thread.
 */
package unnamed;

import com.qihoo.wifi.speed.detect.SpeedDetectActivity;

public class SpeedUpdateRunnable implements Runnable {
	final SpeedDetectActivity activity;

    public SpeedUpdateRunnable(SpeedDetectActivity activity) {
        this.activity = activity;
    }

    public void run() {
        SpeedDetectActivity.getProgressView(this.activity).setSpeed(SpeedDetectActivity.getBytesDelta(this.activity));
    }
}
