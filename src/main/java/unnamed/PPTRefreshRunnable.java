/*
 * Runnable that reloads PPTActivity's process info each time it runs, through the static
 * callLoadProcInfo helper.
 */
package unnamed;

import com.qihoo.wifi.activity.PPTActivity;

public class PPTRefreshRunnable implements Runnable {
    final PPTActivity activity;

    public PPTRefreshRunnable(PPTActivity pPTActivity) {
        activity = pPTActivity;
    }

    @Override
    public void run() {
        PPTActivity.callLoadProcInfo(activity);
    }
}
