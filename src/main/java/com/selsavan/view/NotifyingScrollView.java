/*
 * ScrollView that forwards every scroll position change to an optional OnScrollChangedListener. On
 * API levels below 11 it also reports zero fading-edge strength while fadeEdgesEnabled is true.
 */
package com.selsavan.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.OnScrollChangedListener;

public class NotifyingScrollView extends ScrollView {
	private OnScrollChangedListener scrollListener;
	private boolean fadeEdgesEnabled = true;

	public NotifyingScrollView(Context context) {
		super(context);
	}

	public NotifyingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NotifyingScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The superclass runs first, so the listener sees the view already scrolled; the listener
		// receives this view along with the new and old offsets.
		super.onScrollChanged(l, t, oldl, oldt);
		if (null != scrollListener) {
			scrollListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	public void setOnScrollChangedListener(
			OnScrollChangedListener onScrollChangeListener) {
		scrollListener = onScrollChangeListener;
	}

	@Override
	protected float getTopFadingEdgeStrength() {
		// Zero strength hides the top fade on API levels below 11; newer versions keep the
		// superclass value. The bottom edge works the same way.
		if (fadeEdgesEnabled && Build.VERSION.SDK_INT < 11) {
			return 0.0f;
		}
		return super.getTopFadingEdgeStrength();
	}

	@Override
	protected float getBottomFadingEdgeStrength() {
		if (fadeEdgesEnabled && Build.VERSION.SDK_INT < 11) {
			return 0.0f;
		}
		return super.getBottomFadingEdgeStrength();
	}
}
