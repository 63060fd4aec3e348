package unnamed;

import com.qihoo.wifi.view.BrowsePopup.Filter;

/**
 * Holds the current Filter. BrowseAdapter reads it to mark the selected row.
 */
public abstract interface FilterHost {
    
    public abstract Filter getFilter();
    
    public abstract void setFilter(Filter filter);
}
