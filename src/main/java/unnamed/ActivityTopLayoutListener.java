/*
 * Global-layout listener that waits until the panel's top offset can be measured. It then stores
 * the offset on the activity, unregisters itself and starts the slide-in animation.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.qihoo.wifi.activity.MyComputerActivity;

// 记录面板距顶部的距离，取到后移除监听并滑入面板
public class ActivityTopLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyComputerActivity activity;

    public ActivityTopLayoutListener(MyComputerActivity myComputerActivity) {
        activity = myComputerActivity;
    }

    @Override
    public void onGlobalLayout() {
        // Zero means no offset has been recorded yet. Once a nonzero value is stored, later layout
        // passes skip this branch.
        if (MyComputerActivity.getPanelOffset(activity) == 0) {
            MyComputerActivity.setPanelOffset(activity, MyComputerActivity.getPanelLayout(activity).getTop());
            if (MyComputerActivity.getPanelOffset(activity) != 0) {
                // The listener is removed only after a nonzero top is read. A layout pass that
                // still reports top 0 keeps the listener so the next pass can try again.
                MyComputerActivity.getPanelLayout(activity).getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
                MyComputerActivity.callSlideInPanel(activity, MyComputerActivity.getPanelLayout(activity));
            }
        }
    }
}
