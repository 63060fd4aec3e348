/*
 * Draws a spinning arc as a loading indicator. RingRenderer holds the arc's angles and color.
 * start builds a SweepAnimation once and runs it on the host view; its frames set new angles on
 * the renderer, and each setter invalidates through DrawableCallback so that draw repaints. stop
 * resets the angles and clears the host animation. Colors must be set before the first draw,
 * because the renderer reads its color array there.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * 效果：旋转的圆弧加载动画
 */
public class LoadingDrawable extends Drawable {
	/**
	 * Shared with the renderers so that their changes redraw this drawable.
	 */
	protected final Drawable.Callback callback = new DrawableCallback(this);
	protected RingRenderer renderer;
	private View host;
	protected Context context;
	private static final Interpolator linearInterpolator = new LinearInterpolator();
	/**
	 * These two interpolators shape the arc's start and end in SweepAnimation.
	 */
	static final Interpolator accelerateInterpolator = new StartAngleInterpolator();
	static final Interpolator sqrtInterpolator = new SqrtAccelerateInterpolator();
	private Animation rotateAnimation;

	public LoadingDrawable(Context context, View view) {
		this.context = context;
		this.host = view;
		this.renderer = new RingRenderer(this.callback);
	}

	/**
	 * 设置圆环参数（单位 dp）：
	 * 1.设置圆环宽度
	 * 2.设置半径偏移量
	 * 3.根据宽高更新内缩距离
	 */
	public void setRingParams(double width, double height,
			double radiusOffset, double strokeWidth) {
		// Stroke width and radius offset are set first because updateInset reads both; the int
		// cast there drops the fraction before scaling, so 40.7 dp at density 2 becomes 80 px.
		RingRenderer ringRenderer = this.renderer;
		float density = this.context.getResources().getDisplayMetrics().density;
		
		// 1.设置圆环宽度
		ringRenderer.setStrokeWidth((float) strokeWidth * density);
		
		// 2.设置半径偏移量
		ringRenderer.setRadiusOffset(radiusOffset * density);
		ringRenderer.setColorIndex(0);
		
		// 3.根据宽高更新内缩距离
		ringRenderer.updateInset((int) width * density,
				(int) height * density);
	}

	public void setColors(int...colors) {
		this.renderer.setColors(colors);
		this.renderer.setColorIndex(0);
	}

	public void start() {
		createAnimation();
		this.rotateAnimation.reset();
		this.renderer.saveState();
		this.renderer.setColorIndex(0);
		this.renderer.reset();
		// One sweep cycle lasts 1666 ms and repeats without end.
		this.rotateAnimation.setDuration(1666L);
		this.host.startAnimation(this.rotateAnimation);
	}

	public void stop() {
		this.renderer.setColorIndex(0);
		this.renderer.reset();
		this.host.clearAnimation();
	}

	private void createAnimation() {
		if (this.rotateAnimation == null) {
			this.rotateAnimation = new SweepAnimation(this);
			// The animation is built once and reused by later calls to start.
			this.rotateAnimation.setRepeatCount(Animation.INFINITE);
			this.rotateAnimation.setRepeatMode(Animation.RESTART);
			this.rotateAnimation.setInterpolator(linearInterpolator);
			this.rotateAnimation.setFillEnabled(true);
			this.rotateAnimation.setFillAfter(true);
			this.rotateAnimation.setAnimationListener(new LoadingAnimationListener(this));
		}
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		int i = canvas.save();
		// Turning 270 degrees moves the arc's zero angle to the top.
		canvas.rotate(270.0F, bounds.exactCenterX(), bounds.exactCenterY());
		this.renderer.draw(canvas, bounds);
		canvas.restoreToCount(i);
	}

	@Override
	public int getOpacity() {
		return -3;
	}
	
	@Override
	public void setAlpha(int alpha) {
	}
	
	public void setColorFilter(ColorFilter colorFilter) {
	}
}
