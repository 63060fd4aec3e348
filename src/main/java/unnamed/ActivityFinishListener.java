package unnamed;

import com.qihoo.wifi.activity.MyComputerActivity;

// 结束时关闭当前页面
public class ActivityFinishListener implements StateListener {
    final MyComputerActivity activity;

    public ActivityFinishListener(MyComputerActivity myComputerActivity) {
        activity = myComputerActivity;
    }

    @Override
    public void onStarted(StatefulTask task) {
    }

    /**
     * Only the finish event has an effect; the other state callbacks do nothing.
     */
    @Override
    public void onFinished(StatefulTask task) {
        activity.finish();
    }

    @Override
    public void onPaused(StatefulTask task) {
    }

    @Override
    public void onResumed(StatefulTask task) {
    }
}
