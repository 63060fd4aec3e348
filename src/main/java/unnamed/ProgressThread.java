/*
 * Animates the progress view from the previous speed step to a new index. It sends one message 103
 * per step to the UI handler, spaced so that the whole walk takes about a second.
 */
package unnamed;

import android.os.Message;

import com.qihoo.wifi.speed.detect.SpeedDetectActivity;

public class ProgressThread extends Thread {
	final SpeedDetectActivity activity;
	final int index;

    public ProgressThread(SpeedDetectActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public void run() {
        // With two or more samples, the start point becomes the second-to-last speed sample, the
        // level before the newest one.
        if(SpeedDetectActivity.getSpeedSamples(this.activity).size() > 1) {
        	SpeedDetectActivity.setSpeedStep(this.activity, ((Integer) SpeedDetectActivity.getSpeedSamples(this.activity).get(SpeedDetectActivity.getSpeedSamples(this.activity).size() - 2)).intValue());
        }

        // Equal values take this branch, and its loop runs zero times, so nothing is sent.
        if(this.index >= SpeedDetectActivity.getSpeedStep(this.activity)) {
            for(int i = SpeedDetectActivity.getSpeedStep(this.activity); i < this.index; ++i) {
                try {
                    // distance stays the same during the walk, so each step sleeps equally: from
                    // step 2 to index 6 the thread sleeps 250 ms before sending each of 2, 3, 4
                    // and 5, and the index itself is never sent.
                    int distance = this.index - SpeedDetectActivity.getSpeedStep(this.activity);
                    if(distance != 0) {
                        Thread.sleep((long)(1000 / Math.abs(distance)));
                    }
                }
                catch(InterruptedException e) {
                    e.printStackTrace();
                }

                Message msg = SpeedDetectActivity.getUiHandler(this.activity).obtainMessage(103);
                msg.arg1 = i;
                SpeedDetectActivity.getUiHandler(this.activity).sendMessage(msg);
            }

            return;
        }

        // Walking down mirrors the upward case: from 8 to 5 the distance is -3, each sleep is 333
        // ms, and 8, 7 and 6 are sent.
        for(int i = SpeedDetectActivity.getSpeedStep(this.activity); i > this.index; --i) {
            try {
                int distance = this.index - SpeedDetectActivity.getSpeedStep(this.activity);
                if(distance != 0) {
                    Thread.sleep((long)(1000 / Math.abs(distance)));
                }
            }
            catch(InterruptedException e) {
                e.printStackTrace();
            }

            Message msg = SpeedDetectActivity.getUiHandler(this.activity).obtainMessage(103);
            msg.arg1 = i;
            SpeedDetectActivity.getUiHandler(this.activity).sendMessage(msg);
        }
    }
}
