/*
 * Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (jfeinstein10's SlidingMenu
 * library, not served by any registry), with only the members the app calls. It does the real
 * work on the support library's DrawerLayout: the "above" view is the activity's content, the
 * "behind" view is a menu that slides in from the left over it.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends DrawerLayout {

	/** The menu is on the left. */
	public static final int LEFT = 0;
	/** The menu is on the right. */
	public static final int RIGHT = 1;

	/** Touch mode: the menu can be dragged open from the screen edge. */
	public static final int TOUCHMODE_MARGIN = 0;
	/** Touch mode: the menu can be dragged open from anywhere (here: from the edge as well). */
	public static final int TOUCHMODE_FULLSCREEN = 1;
	/** Touch mode: the menu cannot be dragged open. */
	public static final int TOUCHMODE_NONE = 2;

	/** Told when the menu has finished opening. */
	public interface OnOpenedListener {
		void onOpened();
	}

	private final FrameLayout above;
	private final FrameLayout behind;
	private int behindOffset;
	private OnOpenedListener openedListener;

	public SlidingMenu(Context context) {
		super(context);
		above = new FrameLayout(context);
		addView(above, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		behind = new FrameLayout(context);
		behind.setBackgroundColor(Color.WHITE);
		addView(behind, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, GravityCompat.START));
		addDrawerListener(new SimpleDrawerListener() {
			@Override
			public void onDrawerOpened(View drawerView) {
				if (openedListener != null) {
					openedListener.onOpened();
				}
			}
		});
	}

	/** Replaces the content ("above") view. */
	public void setContent(View view) {
		above.removeAllViews();
		above.addView(view);
	}

	/** Replaces the menu ("behind") view. */
	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view);
	}

	/** LEFT or RIGHT: the side the menu comes from. */
	public void setMode(int mode) {
		DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) behind.getLayoutParams();
		params.gravity = mode == RIGHT ? GravityCompat.END : GravityCompat.START;
		behind.setLayoutParams(params);
	}

	/** How much the content darkens when the menu is open, 0 (not) to 1 (black). */
	public void setFadeDegree(float degree) {
		setScrimColor(Color.argb((int) (degree * 255), 0, 0, 0));
	}

	/** TOUCHMODE_MARGIN, TOUCHMODE_FULLSCREEN or TOUCHMODE_NONE. */
	public void setTouchModeAbove(int mode) {
		setDrawerLockMode(mode == TOUCHMODE_NONE ? LOCK_MODE_LOCKED_CLOSED : LOCK_MODE_UNLOCKED);
	}

	/** How much of the content (pixels) stays in view when the menu is open. */
	public void setBehindOffset(int offset) {
		behindOffset = offset;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The menu is the full width less the offset.
		DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) behind.getLayoutParams();
		params.width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		this.openedListener = listener;
	}

	/** Opens the menu if it is closed, closes it if it is open. */
	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	public boolean isMenuShowing() {
		return isDrawerOpen(behind);
	}

	public void showMenu() {
		openDrawer(behind);
	}

	public void showContent() {
		closeDrawer(behind);
	}
}
