/*
 * ListAdapter that also reports whether a position is a section header.
 */
package unnamed;

import android.widget.ListAdapter;

/**
 * 支持分组头部的Adapter
 */
public interface SectionAdapter extends ListAdapter {
    public abstract boolean isSectionHeader(int position);
}
