/*
 * Pager whose swiping can be switched off with setScanScroll(false). While disabled, both touch
 * methods return false, so the pager neither intercepts nor handles touches and they go to
 * children or parents.
 */
package com.qihoo.wifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.qihoo360.mobilesafe.common.ui.tab.CommonViewPager;

public class CustomViewPager extends CommonViewPager {
    private boolean scrollEnabled = true;
    public CustomViewPager(final Context context) {
        super(context);
    }

    public CustomViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void setScanScroll(final boolean bool){
        scrollEnabled = bool ;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(scrollEnabled){
            return super.onInterceptTouchEvent(event);
        }else {
            // Always false on this branch.
            return scrollEnabled;
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {        
        if(scrollEnabled){
            return super.onTouchEvent(event);
        }else {
            return scrollEnabled;
        }
    }

}
