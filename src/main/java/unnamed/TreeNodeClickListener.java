package unnamed;

import android.view.View;

/**
 * The user input listener.
 */
public interface TreeNodeClickListener {

    /**
     * Gets called when a node is clicked.
     *
     * @param rowView view being clicked
     * @param node node clicked
     * @param position position of the clicked row
     */
    void onNodeClick(View rowView, TreeNode node, int position);
}
