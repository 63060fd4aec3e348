/*
 * Holds a StaggeredGridLayoutManager so that the static method StaggeredGridLayoutManager.a can be
 * scheduled as a Runnable and invoked on it later.
 */
package unnamed;

import android.support.v7.widget.StaggeredGridLayoutManager;

public class GridLayoutRunnable implements Runnable {
    final StaggeredGridLayoutManager manager;

    public GridLayoutRunnable(StaggeredGridLayoutManager staggeredgridlayoutmanager) {
        super();
        this.manager = staggeredgridlayoutmanager;
    }

    @Override
    public void run() {
        StaggeredGridLayoutManager.a(this.manager);
    }
}
