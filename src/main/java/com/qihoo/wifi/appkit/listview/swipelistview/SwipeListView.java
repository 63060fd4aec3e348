package com.qihoo.wifi.appkit.listview.swipelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import unnamed.FrontClickListener;
import unnamed.StyleableAttrs;
import unnamed.TaskResultCallback;

/**
 * A ListView whose rows open by a swipe to the left: the row's front view slides left and shows
 * the back view under it. One row is open at a time. The front view is the child with the
 * swipeFrontView id, or else the row's last child (the top one in a FrameLayout row).
 * <ul>
 * <li>offsetLeft: how much of the front stays in view when the row is open;</li>
 * <li>offsetFire: how far a swipe must go to open the row (shorter ones snap back).</li>
 * </ul>
 * A tap on a front view goes to the FrontClickListener; a tap while a row is open closes it.
 */
public class SwipeListView extends ListView {

	private static final int ANIMATION_TIME = 200;

	private int offsetLeft;
	private int offsetFire;
	private int frontViewId;
	private FrontClickListener frontClickListener;

	private final int touchSlop;
	private int openedPosition = INVALID_POSITION;

	private float downX;
	private float downY;
	private int downPosition = INVALID_POSITION;
	private View downFront;
	private boolean swiping;
	/** 0: rows do not swipe (while the list scrolls); any other value: they swipe to the left. */
	private int swipeMode = 3;

	public SwipeListView(Context context) {
		this(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.SwipeListView);
		frontViewId = a.getResourceId(StyleableAttrs.SwipeListView_swipeFrontView, 0);
		offsetLeft = (int) a.getDimension(StyleableAttrs.SwipeListView_swipeOffsetLeft, 0);
		a.recycle();
	}

	public void setOffsetLeft(int offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	public void setOffsetFire(int offsetFire) {
		this.offsetFire = offsetFire;
	}

	public void setFrontClickListener(FrontClickListener listener) {
		this.frontClickListener = listener;
	}

	/** Closes the open row at once, without animation. */
	public void resetItems() {
		openedPosition = INVALID_POSITION;
		for (int i = 0; i < getChildCount(); i++) {
			frontOf(getChildAt(i)).setTranslationX(0);
		}
	}

	/** Closes the open row with an animation. */
	public void closeOpenedItems() {
		if (openedPosition != INVALID_POSITION) {
			closeAnimate(openedPosition);
		}
	}

	/** Opens the row at the position with an animation, closing any other open row. */
	public void openAnimate(int position) {
		if (openedPosition != INVALID_POSITION && openedPosition != position) {
			closeAnimate(openedPosition);
		}
		openedPosition = position;
		View row = rowAt(position);
		if (row != null) {
			frontOf(row).animate().translationX(-openDistance(row)).setDuration(ANIMATION_TIME);
		}
	}

	/** Closes the row at the position with an animation. */
	public void closeAnimate(int position) {
		if (openedPosition == position) {
			openedPosition = INVALID_POSITION;
		}
		View row = rowAt(position);
		if (row != null) {
			frontOf(row).animate().translationX(0).setDuration(ANIMATION_TIME);
		}
	}

	/**
	 * Slides the row out to the left, then tells the callback (which removes it from the adapter).
	 */
	public void dismiss(final int position, final TaskResultCallback callback) {
		if (openedPosition == position) {
			openedPosition = INVALID_POSITION;
		}
		final View row = rowAt(position);
		if (row == null) {
			callback.onResult(position);
			return;
		}
		row.animate().translationX(-row.getWidth()).setDuration(ANIMATION_TIME).withEndAction(new Runnable() {
			@Override
			public void run() {
				row.setTranslationX(0);
				frontOf(row).setTranslationX(0);
				callback.onResult(position);
			}
		});
	}

	/** The row view showing the position, or null when it is not on screen. */
	private View rowAt(int position) {
		int index = position - getFirstVisiblePosition();
		return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
	}

	private View frontOf(View row) {
		if (frontViewId != 0) {
			View front = row.findViewById(frontViewId);
			if (front != null) {
				return front;
			}
		}
		if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0) {
			ViewGroup group = (ViewGroup) row;
			return group.getChildAt(group.getChildCount() - 1);
		}
		return row;
	}

	/** How far the front moves left when the row is open. */
	private int openDistance(View row) {
		return Math.max(0, row.getWidth() - offsetLeft);
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		// Recycled rows take the state of the position they now show.
		for (int i = 0; i < getChildCount(); i++) {
			View row = getChildAt(i);
			frontOf(row).setTranslationX(getFirstVisiblePosition() + i == openedPosition ? -openDistance(row) : 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startGesture(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			if (isSwipeStart(ev)) {
				swiping = true;
				return true;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/** Notes where a touch starts and the row under it. */
	private void startGesture(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		swiping = false;
		downPosition = pointToPosition((int) downX, (int) downY);
		downFront = downPosition == INVALID_POSITION ? null : frontOf(rowAt(downPosition));
	}

	/** Sets the swipe mode: 0 turns swiping off, any other value turns it on. */
	public void setSwipeMode(int mode) {
		swipeMode = mode;
	}

	/** Whether the row at position is the open one. */
	public boolean isOpened(int position) {
		return openedPosition == position;
	}

	/** Whether a row is being dragged. */
	public boolean isSwiping() {
		return swiping;
	}

	/** Whether the move is a horizontal swipe on a row. */
	private boolean isSwipeStart(MotionEvent ev) {
		if (swipeMode == 0) {
			return false;
		}
		float dx = Math.abs(ev.getX() - downX);
		float dy = Math.abs(ev.getY() - downY);
		return downFront != null && dx > touchSlop && dx > dy;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startGesture(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!swiping && isSwipeStart(ev)) {
				swiping = true;
			}
			if (swiping) {
				View row = rowAt(downPosition);
				float start = downPosition == openedPosition ? -openDistance(row) : 0;
				float x = Math.min(0, Math.max(-openDistance(row), start + ev.getX() - downX));
				downFront.setTranslationX(x);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (swiping) {
				swiping = false;
				float moved = downX - ev.getX();
				if (downPosition == openedPosition) {
					// An open row closes when swiped back to the right far enough.
					if (-moved > offsetFire) {
						closeAnimate(downPosition);
					} else {
						openAnimate(downPosition);
					}
				} else if (moved > offsetFire) {
					openAnimate(downPosition);
				} else {
					closeAnimate(downPosition);
				}
				return true;
			}
			if (downPosition != INVALID_POSITION) {
				if (openedPosition != INVALID_POSITION) {
					closeOpenedItems();
					return true;
				}
				if (frontClickListener != null) {
					frontClickListener.onClickFrontView(downPosition);
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (swiping) {
				swiping = false;
				closeAnimate(downPosition);
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
