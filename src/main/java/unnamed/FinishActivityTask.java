/*
 * Runnable that, when run, calls finish on the settings guide activity given at construction.
 */
package unnamed;

import com.qihoo360.mobilesafe.ui.common.other.CommonSettingGuideActivity;

public class FinishActivityTask implements Runnable {

    final CommonSettingGuideActivity activity;

    public FinishActivityTask(CommonSettingGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
