package com.qihoo.wifi.appkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.SectionScrollListener;

/**
 * A layout that reports its size changes (for example the soft keyboard showing or hiding) to a
 * listener, as onSectionScroll(width, height, oldWidth, oldHeight).
 */
public class ResizeLayout extends RelativeLayout {

	private SectionScrollListener resizeListener;

	public ResizeLayout(Context context) {
		super(context);
	}

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(SectionScrollListener listener) {
		this.resizeListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (resizeListener != null) {
			resizeListener.onSectionScroll(w, h, oldw, oldh);
		}
	}
}
