/*
 * Draws a touch ripple over a host view. handleTouchEvent starts the ripple on ACTION_DOWN and
 * switches it to fade-out on a move outside the view, an up or a cancel. The host's draw calls
 * draw, which paints one frame and invalidates the view for the next. Each frame paints a
 * translucent overlay plus a circle that grows from the touch point while its center drifts toward
 * the horizontal middle of the view. recordClick marks a click as pending; when the fade-out ends,
 * draw posts RippleClickTask to deliver it, and new presses are ignored until then.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

public class ViewRippleHelper {
	private float radius;
	private float maxRadius;
	private float touchStartX;
	private float touchY;
	private float centerX;

	private float alpha;
	private float alphaEnd;

	/**
	 * These are per-frame increments that draw applies to the circle's center, the radius and
	 * alpha.
	 */
	private float velocityX;
	private float radiusSpeed;
	private float alphaStep;

	/**
	 * The length of the grow phase, derived from the view's width relative to the screen width.
	 */
	private int duration;
	private int shrinkDuration;
	private int fadeDuration;

	/**
	 * True from the starting ACTION_DOWN until the fade-out reaches zero alpha.
	 */
	private boolean animating;
	/**
	 * Set by recordClick and cleared when RippleClickTask is posted.
	 */
	private boolean clickPending;
	private boolean enabled = true;

	private int viewWidth, viewHeight;
	/**
	 * Static, so it is measured once, on the first press in any instance.
	 */
	private static int screenWidth;
	private float cornerRadius;
	private RectF roundRect;
	private final Paint paint;
	/**
	 * Static and shared by every instance, so a click on one view within 200 ms of an accepted
	 * click on another is dropped.
	 */
	private static long lastClickTime;
	final View view;

	public ViewRippleHelper(View view) {
		this.view = view;
		this.view.setClickable(true);
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	public void handleTouchEvent(MotionEvent ev) {
		if (!enabled) {
			return;
		}

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// A pending click or a disabled host ignores new presses.
			if (clickPending || !view.isEnabled()) {
				return;
			}

			// A clickable child under the touch handles it itself
			if (view instanceof ViewGroup
					&& hasClickableChildAt((ViewGroup) view, ev.getX(),
							ev.getY())) {
				return;
			}

			animating = true;
			touchY = ev.getY();

			if (screenWidth == 0) {
				screenWidth = ((WindowManager) view.getContext()
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay().getWidth();
			}

			viewWidth = view.getWidth();
			viewHeight = view.getHeight();

			// Created once, from the size at the first press, and reused for later ripples.
			if (roundRect == null) {
				roundRect = new RectF(0, 0, viewWidth, viewHeight);
			}

			// The grow duration scales with width, so a view half the screen wide gets 600.
			duration = (int) ((float) viewWidth / screenWidth * 1200);
			shrinkDuration = 200;
			fadeDuration = 200;

			touchStartX = ev.getX();
			centerX = viewWidth >> 1;

			// Dividing the remaining distance by duration/20 makes the movement finish in
			// duration/20 frames. For example, with width 540, a touch at x=100 and center 270,
			// the center moves 170*20/600 ≈ 5.67 px per frame.
			velocityX = (centerX - touchStartX) * 20 / duration;

			radius = 0;
			// maxRadius reaches from the horizontal middle to whichever of the top and bottom
			// edges is farther from the touch. For example, with width 540, height 200 and y=150,
			// it is sqrt(270²+150²) ≈ 308.9.
			if (touchY >= viewHeight >> 1) {
				maxRadius = (float) Math.sqrt(Math.pow(viewWidth >> 1, 2)
						+ Math.pow(touchY, 2));
			} else {
				maxRadius = (float) Math.sqrt(Math.pow(viewWidth >> 1, 2)
						+ Math.pow(viewHeight - touchY, 2));
			}

			radiusSpeed = (maxRadius - radius) * 20 / duration;

			alpha = 0;
			alphaEnd = 0.06f;
			// This gives about 0.006 alpha per frame, which reaches alphaEnd 0.06 in about 10
			// frames.
			alphaStep = 1.1999999f / fadeDuration;

			view.invalidate();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float x = ev.getX();
			float y = ev.getY();
			if ((x < 0 || x > viewWidth || y < 0 || y > viewHeight)) {
				fadeOut();
			}
		} else if (ev.getAction() == MotionEvent.ACTION_UP
				|| ev.getAction() == MotionEvent.ACTION_CANCEL) {
			fadeOut();
		}
	}

	private boolean hasClickableChildAt(ViewGroup vg, float x, float y) {
		int childCount = vg.getChildCount();
		if (childCount > 0) {
			View childAt;
			for (int i = 0; i < childCount; ++i) {
				childAt = vg.getChildAt(i);
				if (childAt.getVisibility() == View.VISIBLE) {
					if (childAt instanceof ViewGroup) {
						if (x < childAt.getRight() && x > childAt.getLeft()
								&& y < childAt.getBottom()
								&& y > childAt.getTop()
								&& hasClickableChildAt((ViewGroup) childAt, x
										- childAt.getLeft(),
										y - childAt.getTop()))
							return true;
					} else {
						if (childAt.isClickable() && x < childAt.getRight()
								&& x > childAt.getLeft()
								&& y < childAt.getBottom()
								&& y > childAt.getTop())
							return true;
					}
				}
			}
		}
		return false;
	}

	public void setCornerRadius(float cornerRadius) {
		this.cornerRadius = cornerRadius;
	}

	/**
	 * Acts only while the ripple is still fading in (alphaStep positive), so it takes effect at
	 * most once per press. It restarts alpha at 0.06, makes the step negative and scales both
	 * speeds by duration/shrinkDuration; for example, duration 600 triples them.
	 */
	private void fadeOut() {
		if (animating && alphaStep > 0) {
			alpha = 0.06f;
			alphaStep = -alphaStep;
			alphaEnd = 0;
			velocityX = velocityX * duration / shrinkDuration;
			radiusSpeed = radiusSpeed * duration / shrinkDuration;
		}
	}

	public void draw(Canvas canvas) {
		if (!animating || !enabled) {
			return;
		}

		canvas.save();
		int scrollX = view.getScrollX();
		int scrollY = view.getScrollY();
		// Translating by the scroll offset keeps the ripple over the visible area when the host
		// has scrolled its content.
		if (scrollX != 0 || scrollY != 0) {
			canvas.translate(scrollX, scrollY);
		}
		// Color 0 with the alpha applied paints black at alpha*255; for example, 0.06 gives 15.
		paint.setColor(0);
		paint.setAlpha((int) (alpha * 255));

		if (cornerRadius == 0) {
			canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
		} else {
			canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, paint);
		}

		alpha += alphaStep;

		/**
		 * 动画进行到这个阶段才需要判断是否结束
		 */
		if (alphaStep < 0) {
			// The fade-out ends once alpha falls below zero. At that point the ripple stops and
			// any pending click is posted to run after this frame.
			if (alpha < alphaEnd) {
				alpha = alphaEnd;
				animating = false;
				if (clickPending) {
					view.post(new RippleClickTask(this));
					clickPending = false;
				}
			}
		} else {
			if (alpha > alphaEnd) {
				alpha = alphaEnd;
			}
		}

		// Still fading in: the circle is drawn with a fixed alpha
		if (alphaEnd == 0.06f) {
			paint.setAlpha(15);
		}

		// With rounded corners, once the radius comes within cornerRadius of its maximum, the
		// rounded rectangle is drawn instead of the circle.
		if (cornerRadius != 0 && radius >= (maxRadius - cornerRadius)) {
			canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, paint);
		} else {
			canvas.drawCircle(touchStartX, touchY, radius, paint);
		}

		// The center moves by velocityX each frame and stops at centerX from either side, so the
		// circle settles in the horizontal middle.
		touchStartX += velocityX;
		if (velocityX < 0) {
			if (touchStartX < centerX) {
				touchStartX = centerX;
			}
		} else {
			if (touchStartX > centerX) {
				touchStartX = centerX;
			}
		}
		radius += radiusSpeed;
		if (radius > maxRadius) {
			radius = maxRadius;
		}

		canvas.restore();
		// The view is invalidated on every frame so that drawing continues; once animating is
		// false, the next draw returns early.
		view.invalidate();
	}

	final void performItemClick() {
		// Forward the click to the nearest AdapterView ancestor (up to three levels)
		AdapterView<?> list = null;
		// A parent that is not a View makes the cast throw; the catch then ends the search with no
		// list found.
		try {
			final int MAX_LIFE = 3;
			View parent = (View) view.getParent();
			for (int life = MAX_LIFE; life > 0 && parent != null; parent = (View) parent
					.getParent(), --life) {
				if (parent instanceof AdapterView<?>) {
					list = (AdapterView<?>) parent;
					break;
				}
			}
		} catch (Exception e) {
		}
		if (list != null) {
			// The item click listener receives the host's position and item id, just as a normal
			// item tap would provide them.
			int index = list.getPositionForView(view);
			AdapterView.OnItemClickListener listener = list
					.getOnItemClickListener();
			if (listener != null) {
				listener.onItemClick(list, view,
						index, list.getItemIdAtPosition(index));
			}
		}
	}

	public boolean isAnimating() {
		return animating;
	}

	/**
	 * Marks a click as pending unless an accepted click occurred within 200 ms, in this or any
	 * other instance. For example, with clicks at 0 and 150 ms, only the first is kept, and the
	 * rejected one does not move lastClickTime.
	 */
	public void recordClick() {
		long current = System.currentTimeMillis();
		if (Math.abs(current - lastClickTime) > 200) {
			lastClickTime = current;
			clickPending = true;
		}
	}

	/**
	 * No method sets enabled back to true, and a ripple already running stops drawing at its next
	 * frame.
	 */
	public void disable() {
		enabled = false;
	}
}
