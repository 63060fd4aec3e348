/*
 * Wraps a SectionListView inside the refresh list, handing it the adapter, layout, drawing and
 * touch dispatch, and sharing the scroll listener and restored state with it. The refresh footer
 * is attached to this list before the adapter goes to the inner view.
 */
package com.qihoo.wifi.appkit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;

public class RefreshSectionListView extends RefreshListView {
	
	private SectionListView sectionListView;

	public RefreshSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		sectionListView = new SectionListView(context);
	}
	
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		super.setOnScrollListener(l);
		sectionListView.setOnScrollListener(l);
	}
	
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
		sectionListView.onRestoreInstanceState(state);
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.addFooter();
		sectionListView.setAdapter(adapter);
	}

	/**
	 * The lint suppression covers calling another view's onLayout directly.
	 */
	@SuppressLint("WrongCall")
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		sectionListView.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		sectionListView.dispatchDraw(canvas);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return sectionListView.dispatchTouchEvent(ev);
	}
	
}
