/*
 * One measurement tick of the speed test. While the test is active, each call samples traffic,
 * records its level and updates the display. Once the tick count reaches the activity's current
 * level, it stops the repeating 105 messages and averages the recorded traffic samples. It then
 * posts the average as message 102 and resets the tick count.
 */
package unnamed;

import com.qihoo.wifi.speed.detect.SpeedDetectActivity;

public class SpeedTickRunnable implements Runnable {
	final SpeedDetectActivity activity;

    public SpeedTickRunnable(SpeedDetectActivity activity) {
        this.activity = activity;
    }

    public void run() {
        int i;
        long total = 0;
        if(!SpeedDetectActivity.isFinished(this.activity) && !SpeedDetectActivity.isCancelled(this.activity)) {
            // getCurrentLevel acts as the tick limit here, and DownloadTask sets it to 10.
            if(SpeedDetectActivity.getTickCount(this.activity) >= SpeedDetectActivity.getCurrentLevel(this.activity)) {
                // Flagging cancellation first makes the probe and download loops that poll
                // isCancelled stop.
                SpeedDetectActivity.flagCancelled(this.activity);
                SpeedDetectActivity.getUiHandler(this.activity).removeMessages(105);
                for(i = 0; i < SpeedDetectActivity.getLatencySamples(activity).size(); ++i) {
                    if(((Long) SpeedDetectActivity.getLatencySamples(this.activity).get(i)).longValue() > 0) {
                        total += ((Long) SpeedDetectActivity.getLatencySamples(this.activity).get(i)).longValue();
                    }
                }

                // Only positive samples add to the total, but the divisor counts every sample:
                // samples 200, 0 and 400 average to 200.
                long total2 = SpeedDetectActivity.getLatencySamples(this.activity).size() != 0 ? ((int)(total / ((long)SpeedDetectActivity.getLatencySamples(this.activity).size()))) : 0;
                // A zero average skips the level update but still sends 102, so the handler
                // receives 0.
                if(total2 != 0) {
                    int bytesLevel = SpeedDetectActivity.levelForBytes(this.activity, total2);
                    SpeedDetectActivity.getSpeedSamples(this.activity).add(Integer.valueOf(bytesLevel));
                    SpeedDetectActivity.launchSpeedTest(this.activity, bytesLevel);
                }

                SpeedDetectActivity.getUiHandler(this.activity).sendMessage(SpeedDetectActivity.getUiHandler(this.activity).obtainMessage(102, Long.valueOf(total2)));
                SpeedDetectActivity.setTickCount(this.activity, 0);
            }
            else {
            	long traffic = SpeedDetectActivity.readTraffic(this.activity);
                int bytesLevel = SpeedDetectActivity.levelForBytes(this.activity, traffic);
                // Traffic is kept for the average only when it maps to a nonzero level, while the
                // level itself is always appended to the speed samples.
                if(bytesLevel != 0) {
                	java.util.List<Long> samples = SpeedDetectActivity.getLatencySamples(this.activity);
                    samples.add(Long.valueOf(traffic));
                }

                java.util.List<Integer> speedSamples = SpeedDetectActivity.getSpeedSamples(this.activity);
                speedSamples.add(Integer.valueOf(bytesLevel));
                SpeedDetectActivity.launchSpeedTest(this.activity, bytesLevel);
                SpeedDetectActivity.incrementTickCount(this.activity);
            }
        }
    }
}
