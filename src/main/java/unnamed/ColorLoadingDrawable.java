/*
 * Loading drawable that shows the rotating ring while it runs and, once stopped, a done icon that
 * fades in. showingResult picks which renderer draw uses: start clears it, and stop sets it and
 * then starts a 300 ms alpha animation whose updates reach bitmapRenderer through
 * AlphaUpdateListener2.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.qihoo360.mobilesafe.common.ui.loading.CommonColorLoadingWithCB;

public class ColorLoadingDrawable extends LoadingDrawable {
	final BitmapRenderer bitmapRenderer;
	private boolean showingResult = false;
	final CommonColorLoadingWithCB host2;

	public ColorLoadingDrawable(CommonColorLoadingWithCB c, Context context, View view) {
		super(context, view);
		this.bitmapRenderer = new BitmapRenderer(this, this.callback);
		this.host2 = c;
	}

	public void draw(Canvas canvas) {
		Rect rect = getBounds();
		int i = canvas.save();
		if (!this.showingResult) {
			// The 270 degree turn about the center puts the arc's zero angle at the top; the
			// result bitmap is drawn without this rotation.
			canvas.rotate(270.0F, rect.exactCenterX(), rect.exactCenterY());
			this.renderer.draw(canvas, rect);
		} else {
			this.bitmapRenderer.draw(canvas, rect);
		}
		canvas.restoreToCount(i);
	}

	/**
	 * Switches to result mode and fades in the done icon. A later start clears
	 * showingResult, so the ring is drawn again.
	 */
	public void stop() {
		super.stop();
		this.showingResult = true;
		createAnimation();
	}

	public void start() {
		this.showingResult = false;
		super.start();
	}

	public void setResultBitmap(Bitmap bitmap) {
		this.bitmapRenderer.setBitmap(bitmap);
	}

	private void createAnimation() {
		// Alpha runs from 0 to 255; any bitmap given to setResultBitmap is replaced just below by
		// the done icon on every stop.
		ValueAnimator animator = ValueAnimator.ofInt(0, 255);
		
		// 切换为完成图标
		this.bitmapRenderer.setBitmap(BitmapFactory.decodeResource(
				this.context.getResources(),
				DrawableIds.common_icon_list_ok));
		
		animator.setInterpolator(new AccelerateInterpolator());
		animator.setDuration(300L);
		animator.addUpdateListener(new AlphaUpdateListener2(this));
		animator.start();
	}
}
