/*
 * Message handler on the given looper that drives the speed view. Message 102 delivers an averaged
 * speed, 103 moves the progress view, and 105 runs the tester and repeats itself every second.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo.wifi.speed.detect.SpeedDetectActivity;

public class ProgressHandler extends Handler {
	final SpeedDetectActivity activity;

    public ProgressHandler(SpeedDetectActivity activity,Looper looper) {
    	super(looper);
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 102: {
                // The Long is the average that SpeedTickRunnable sends with message 102.
                SpeedDetectActivity.deliverSpeed(this.activity, ((Long)msg.obj).longValue(), true);
                break;
            }
            case 103: {
            	// Progress steps queued by ProgressThread are dropped once the activity has
            	// finished.
            	if(!SpeedDetectActivity.isFinished(this.activity)) {
                    int progress = msg.arg1;
                    SpeedDetectActivity.getProgressView(this.activity).setProgress(progress);
                }
                break;
            }
            case 105: {
                SpeedDetectActivity.getUiHandler(this.activity).post(SpeedDetectActivity.getTester(this.activity));
                // The one-second loop goes on until cancel or finish; SpeedTickRunnable also
                // removes pending 105 messages when it completes.
                if(!SpeedDetectActivity.isCancelled(this.activity) && !SpeedDetectActivity.isFinished(this.activity)) {
                	SpeedDetectActivity.getUiHandler(this.activity).sendEmptyMessageDelayed(105, 1000);
                }
            }
        }
    }
}
