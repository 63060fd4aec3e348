package unnamed;

import android.view.View;

/**
 * An interface for views that accept a header view.
 *
 * 
 */
public interface HeaderViewSetter {

    /**
     * Set header view.
     * @param header Header view, usually a layout.
     */
    public void setHeaderView(View header);
}
