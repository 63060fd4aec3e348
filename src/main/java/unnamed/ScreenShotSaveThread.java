/*
 * Thread that passes one captured bitmap to the activity's saveScreenshot under the fixed name
 * picName, so the write runs off the thread that handled the click.
 */
package unnamed;

import android.graphics.Bitmap;

// 保存 线程
class ScreenShotSaveThread extends Thread {
    final Bitmap bitmap;
    final ScreenShotSaveClickListener owner;

    ScreenShotSaveThread(ScreenShotSaveClickListener screenShotSaveClickListener, Bitmap bitmap) {
        owner = screenShotSaveClickListener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.activity.saveScreenshot("picName", bitmap);
    }
}
