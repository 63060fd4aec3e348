/*
 * Delayed task posted by ScreenShotImageListener. It reaches the activity through two owner links
 * and hides the tip view.
 */
package unnamed;

import android.view.View;

import com.qihoo.wifi.activity.ScreenShotActivity;

// 文字 View 延迟3秒隐藏
class ScreenShotHideRunnable implements Runnable {
    final ScreenShotImageListener owner;

    ScreenShotHideRunnable(ScreenShotImageListener screenShotImageListener) {
        owner = screenShotImageListener;
    }

    @Override
    public void run() {
        ScreenShotActivity.getTipView(owner.owner.activity).setVisibility(View.GONE);
    }
}
