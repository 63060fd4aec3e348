/*
 * Leaves the welcome screen by launching the main activity first and then finishing the welcome
 * activity.
 */
package unnamed;

import com.qihoo.wifi.activity.MainActivity;
import com.qihoo.wifi.activity.WelcomeActivity;

public class WelcomeFinishRunnable implements Runnable {
    final WelcomeActivity activity;

    public WelcomeFinishRunnable(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void run() {
        MainActivity.launch(this.activity);
        this.activity.finish();
    }
}
