package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the app's RecyclerView adapters, all of which use ViewHolder2.
 */
public abstract class ItemAdapterBase extends RecyclerView.Adapter<ViewHolder2> {
}
