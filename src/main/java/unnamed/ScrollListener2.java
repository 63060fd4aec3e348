/*
 * Callback receiving a ScrollView's new and previous scroll offsets.
 */
package unnamed;

import android.widget.ScrollView;

public interface ScrollListener2 {

    void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
}
