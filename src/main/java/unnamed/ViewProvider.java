/*
 * Abstract source of views whose createView builds a View for a view type and position, given a
 * Recycler.
 */
package unnamed;

import android.view.View;

public abstract class ViewProvider
{
    public abstract View createView(Recycler param, int viewType, int position);
}
