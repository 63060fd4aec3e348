/*
 * ListView that measures itself against an effectively unbounded AT_MOST height, so it reports the
 * full height of all its items instead of a scrolling viewport.
 */
package com.selsavan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoHeightListView extends ListView {

	public AutoHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoHeightListView(Context context) {
		super(context);
	}

	public AutoHeightListView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The size is Integer.MAX_VALUE >> 2 because MeasureSpec keeps the mode in the top two bits,
	 * which leaves 30 bits for the size.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Allow the largest possible height so every item is laid out
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
