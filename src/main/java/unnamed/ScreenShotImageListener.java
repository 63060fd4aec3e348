/*
 * Image-loader callback for the screenshot picture. A failure shows the cannot-load tip. A
 * completed load closes the capture dialog, then shows the tip briefly or hides it depending on
 * the activity's canSave flag, which is cleared after use.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.qihoo.wifi.activity.ScreenShotActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

// 截图加载回调
class ScreenShotImageListener extends SimpleImageLoadingListener {
    final ScreenShotResponseListener owner;

    ScreenShotImageListener(ScreenShotResponseListener screenShotResponseListener) {
        owner = screenShotResponseListener;
    }

    @Override
    public void onLoadingStarted(String str, View view) {
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason failReason) {
        ScreenShotActivity.getTipView(owner.activity).setVisibility(View.VISIBLE);
        ScreenShotActivity.getTipView(owner.activity).setText("无法加载电脑屏幕");
        // The dismiss is skipped while the activity is finishing, because its window may already
        // be going away.
        if (!owner.activity.isFinishing()) {
            ScreenShotActivity.getCaptureDialog(owner.activity).dismiss();
        }
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        if (!owner.activity.isFinishing()) {
            ScreenShotActivity.getCaptureDialog(owner.activity).dismiss();
        }
        // When canSave is set, the tip stays visible and a hide is posted 3000 ms later. Clearing
        // the flag means the next completed load hides the tip at once.
        if (ScreenShotActivity.isCanSave(owner.activity)) {
            ScreenShotActivity.getTipView(owner.activity).setVisibility(View.VISIBLE);
            // new Handler() binds to the calling thread's looper, so this callback must run on a
            // thread that has one.
            new Handler().postDelayed(new ScreenShotHideRunnable(this), 3000);
            ScreenShotActivity.setCanSave(owner.activity, false);
            return;
        }
        // Without canSave, any earlier message in the tip is hidden once the image shows.
        ScreenShotActivity.getTipView(owner.activity).setVisibility(View.GONE);
    }
}
