package unnamed;

import android.widget.BaseAdapter;

/**
 * The super class for our adapters.
 *
 */
public abstract class BaseTreeAdapter extends BaseAdapter{

    /**
     * Protected, so only subclasses create instances.
     */
    protected BaseTreeAdapter() {
    }
}
