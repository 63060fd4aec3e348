package unnamed;

import android.view.MotionEvent;

/**
 * Decides whether a touch event is intercepted.
 * 
 */
public interface TouchInterceptor {
    
    /**
     * @param event the MotionEvent to check.
     * @return whether the MotionEvent is intercepted.
     */
    public boolean onInterceptTouchEvent(MotionEvent event);
}
