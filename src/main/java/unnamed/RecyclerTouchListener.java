/*
 * Declares three RecyclerView touch callbacks: deciding whether to intercept an event, handling an
 * intercepted one, and hearing when interception is disallowed.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

public interface RecyclerTouchListener {
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent);
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent);

    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
}
