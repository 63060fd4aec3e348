package com.qihoo.wifi.appkit.swipeback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.SwipeBackListener;

/**
 * Wraps an activity's content so that dragging it from the left edge to the right moves it
 * away; let go past a third of the width, it slides out and the activity finishes, else it comes
 * back. attachToActivity puts the layout between the window's decor and its content.
 */
public class SwipeBackLayout extends FrameLayout {

	/** The share of the width past which a released drag finishes the activity. */
	private static final float FINISH_THRESHOLD = 0.3f;

	private final ViewDragHelper dragHelper;
	private final List<SwipeBackListener> listeners = new ArrayList<SwipeBackListener>();
	private Activity activity;
	private View content;
	private float scrollPercent;

	public SwipeBackLayout(Context context) {
		this(context, null);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragHelper = ViewDragHelper.create(this, new DragCallback());
		dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
	}

	public void addSwipeListener(SwipeBackListener listener) {
		listeners.add(listener);
	}

	/**
	 * Moves the activity's content into this layout and this layout into the window.
	 */
	public void attachToActivity(Activity activity) {
		this.activity = activity;
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
		decor.removeView(decorChild);
		addView(decorChild);
		content = decorChild;
		decor.addView(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dragHelper.processTouchEvent(event);
		return true;
	}

	@Override
	public void computeScroll() {
		if (dragHelper.continueSettling(true)) {
			postInvalidateOnAnimation();
		}
	}

	private class DragCallback extends ViewDragHelper.Callback {

		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			return child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
		}

		@Override
		public int getViewHorizontalDragRange(View child) {
			return getWidth();
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			return Math.min(getWidth(), Math.max(0, left));
		}

		@Override
		public void onViewDragStateChanged(int state) {
			for (SwipeBackListener listener : listeners) {
				listener.onSwipeStateChanged(state);
			}
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			scrollPercent = getWidth() == 0 ? 0 : (float) left / getWidth();
			for (SwipeBackListener listener : listeners) {
				listener.onPanelSlide(dragHelper.getViewDragState(), scrollPercent);
			}
			if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
				for (SwipeBackListener listener : listeners) {
					listener.onSwipeBackFinished();
				}
				activity.finish();
				activity.overridePendingTransition(0, 0);
			}
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			int left = xvel > 0 || scrollPercent > FINISH_THRESHOLD ? getWidth() : 0;
			dragHelper.settleCapturedViewAt(left, 0);
			invalidate();
		}
	}
}
