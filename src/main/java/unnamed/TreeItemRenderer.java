package unnamed;

import android.view.View;

/**
 * TreeItemRenderer is used to create a TreeView's row instance and fill its view with to be displayed content.
 *
 * 
 */
public interface TreeItemRenderer {

    /**
     * Creates a row view.
     * @return view
     */
    View createView();

    /**
     * Assigns new data to view. The view is either the return value from createView or a reused view which
     * was used before to display another node.
     *
     * @param view re-use view
     * @param nodeId node id
     */
    void bindView(View view ,int nodeId);
}
