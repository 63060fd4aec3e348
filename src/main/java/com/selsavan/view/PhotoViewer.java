/*
 * ViewPager whose touch interception swallows an IllegalArgumentException from the superclass,
 * prints its stack trace and returns false, so the event is not intercepted.
 */
package com.selsavan.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoViewer extends ViewPager {

	public PhotoViewer(Context context) {
		super(context);
	}

	public PhotoViewer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
		return false;
	}

}
