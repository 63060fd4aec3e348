/*
 * A ViewPager whose only change is the guard around intercepting touch events.
 */
package com.qihoo.wifi.appkit.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** 
 * ViewPager that swallows IllegalArgumentException thrown while
 * intercepting touch events.
 */  
public class PhotoViewer extends ViewPager {  
  
	public PhotoViewer(Context context) {
		super(context);
		
	}
	public PhotoViewer(Context context,AttributeSet attrs) {
		super(context, attrs);
	}

    @Override  
    public boolean onInterceptTouchEvent(MotionEvent ev) {  
        boolean bool = false;  
        try {  
            // When the base call throws, the trace is printed and false is returned, so the pager
            // does not intercept that event and children keep receiving it.
            bool = super.onInterceptTouchEvent(ev);  
        } catch (IllegalArgumentException e) {  
            e.printStackTrace();  
        }  
        return bool;  
    }  
   
 }
