/*
 * Handles item clicks by mapping the list position to a visible node and toggling that node's
 * expansion when allowed. It then passes the click to an optional delegate, and last to the tree's
 * node click listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.qihoo360.mobilesafe.common.ui.list.TreeView;

/**
 * Listens for item clicks on the tree view, toggles the clicked node and forwards the click to the delegate
 * and the node click listener.
 *
 * 
 */
public class TreeItemClickDispatcher implements android.widget.AdapterView.OnItemClickListener {
    private AdapterView.OnItemClickListener delegate;

    final TreeView tree;

    private TreeItemClickDispatcher(TreeView tree)
    {
        this.tree = tree;
    }

    public TreeItemClickDispatcher(TreeView tree, TreeItemClickListener listener)
    {
        this(tree);
    }

    public static AdapterView.OnItemClickListener setDelegate(
            TreeItemClickDispatcher dispatcher, AdapterView.OnItemClickListener listener)
    {
        dispatcher.delegate = listener;
        return listener;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        TreeNode node;
        // A result of -1 means the row has no node: nothing toggles and the node listener is
        // skipped, but the delegate still gets the click.
        int pos = tree.getNodeIndex(position);
        if (pos != -1) {
            node = (TreeNode) TreeView.getVisibleNodes(tree).get(pos);
            // Nodes on the deepest level never toggle: with a level count of 3, a level 2 node
            // fails the check 2 < 2. Inactive nodes, which include linked ones, are also left
            // unchanged.
            if ((node.getLevel() < TreeView.getLevelCount(tree) - 1) && (!node.isInactive()) && (TreeView.isExpandOnItemClick(tree))) {
                if (node.isExpanded()) {
                    TreeView.collapseNode(tree, node, pos, true);
                } else {
                    TreeView.expandNode(tree, node, pos, true);
                }

            }
        } else {
            node = null;
        }
        if (delegate != null) {
            delegate.onItemClick(parent, view, position, id);
        }

        if ((TreeView.getNodeClickListener(tree) != null) && (node != null) && (!node.hasLinkedNode())) {
            TreeView.getNodeClickListener(tree).onNodeClick(tree, node, position);
        }
    }
}
