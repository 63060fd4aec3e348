/*
 * Save-button handler for ScreenShotActivity. It checks that external storage is mounted and has
 * room, takes the bitmap shown in the photo view, shows the saving dialog and writes the bitmap on
 * a ScreenShotSaveThread. Each failed check ends with a toast and no save.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.qihoo.wifi.activity.ScreenShotActivity;
import com.qihoo.wifi.until.SDCardUtils;

public class ScreenShotSaveClickListener implements View.OnClickListener {
    final ScreenShotActivity activity;

    public ScreenShotSaveClickListener(ScreenShotActivity screenShotActivity) {
        activity = screenShotActivity;
    }

    @Override
    public void onClick(View view) {
        if (!SDCardUtils.isExternalMounted()) {
            Toast.makeText(activity, "保存截屏失败，请检查有无SD卡", Toast.LENGTH_SHORT).show();
        } else if (SDCardUtils.getAvailableSize(activity, DownloadPathManager.getInstance().getRootDir() + "/abc/") < 2097152) {
            Toast.makeText(activity, "存储卡空间不足，无法保存截图", Toast.LENGTH_SHORT).show();
        } else {
            Drawable drawable = ScreenShotActivity.getPhotoView(activity).getDrawable();
            // A null drawable means no screenshot is loaded, so the user is asked to capture
            // again.
            if (drawable == null) {
                Toast.makeText(activity, "保存截屏失败，请重新抓屏", Toast.LENGTH_SHORT).show();
                return;
            }
            ScreenShotActivity.showSavingDialogFor(activity);
            Bitmap bitmap;
            try {
                // Only a BitmapDrawable works here. Any other drawable type throws
                // ClassCastException, which is caught and reported with a toast.
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "保存截图失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // The bitmap is written on a separate thread so the click handler returns immediately.
            new ScreenShotSaveThread(this, bitmap).start();
        }
    }
}
