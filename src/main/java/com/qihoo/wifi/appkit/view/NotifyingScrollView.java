/*
 * A ScrollView that forwards each scroll change to an optional ScrollListener2 after the base
 * class has handled it. It also returns zero fading-edge strength below API level 11.
 */
package com.qihoo.wifi.appkit.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.ScrollListener2;

/**
 * 实现了滚动监听的ScrollView
 */
public class NotifyingScrollView extends ScrollView {
	/**
	 * A single listener; setting a new one replaces the old, and null stops the callbacks.
	 */
	private ScrollListener2 scrollListener;
	/**
	 * Nothing in this class changes it, so the API-level check alone decides.
	 */
	private boolean hideFadingEdges = true;

	public NotifyingScrollView(Context context) {
		super(context);
	}

	public NotifyingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NotifyingScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The base class runs first, so the listener sees the view already at its new scroll
		// position.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	public void setOnScrollChangedListener(ScrollListener2 scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * Hides the fading edges below API level 11.
	 */
	@Override
	protected float getTopFadingEdgeStrength() {
		return (hideFadingEdges && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) ? 0
				: super.getTopFadingEdgeStrength();
	}

	@Override
	protected float getBottomFadingEdgeStrength() {
		return (hideFadingEdges && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) ? 0
				: super.getBottomFadingEdgeStrength();
	}
}
