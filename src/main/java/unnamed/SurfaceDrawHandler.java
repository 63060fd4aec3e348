/*
 * Runs the loading surface's draw loop on the given looper. Each message locks the surface canvas,
 * draws one loading frame, and posts the next message 150 ms later as long as the view still has a
 * draw handler.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo360.mobilesafe.common.ui.loading.LoadingSurfaceView;

public  class SurfaceDrawHandler extends Handler {
	final LoadingSurfaceView view;

	public SurfaceDrawHandler(LoadingSurfaceView view, Looper looper) {
		super(looper);
		this.view = view;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		Object canvas = null;
		try {
			canvas = LoadingSurfaceView.getSurfaceHolder(this.view).lockCanvas();
			LoadingSurfaceView.drawLoading(this.view, (Canvas) canvas);
			if (LoadingSurfaceView.getDrawHandler(this.view) != null) {
				LoadingSurfaceView.getDrawHandler(this.view).sendEmptyMessageDelayed(0, 150L);
			}
		}catch (Exception e) {
		    e.printStackTrace();
		} finally {
			// Only a canvas that was locked is unlocked, and a failed unlock is ignored.
			if (canvas != null) {
				try {
					LoadingSurfaceView.getSurfaceHolder(this.view).unlockCanvasAndPost(
							(Canvas) canvas);
				} catch (Exception unlockException) {
				}
			}
		}
	}
}
