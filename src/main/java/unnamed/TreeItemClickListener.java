/*
 * On click, finds the header row for the first visible list position and toggles its node.
 * Expanding always happens, collapsing only when collapseEnabled is set, and the list then selects
 * that header row.
 */
package unnamed;

import android.view.View;

import com.qihoo360.mobilesafe.common.ui.list.TreeView;

/**
 * Toggles the expanded state of the node found for the first visible row when clicked.
 * 
 * 
 */
public class TreeItemClickListener implements android.view.View.OnClickListener {
    
    final TreeView tree;

    public TreeItemClickListener(TreeView tree) {
        this.tree = tree;
    }

    public void onClick(View v) {
        int pos = TreeView.findHeaderPosition(tree, tree.getFirstVisiblePosition());
        if (pos != -1) {
            TreeNode node = (TreeNode) TreeView.getVisibleNodes(tree).get(tree.getNodeIndex(pos));
            if (node.isExpanded()) {
                if (tree.collapseEnabled) {
                    // -1 is passed here instead of a row position, unlike the item click path,
                    // which passes the node index.
                    TreeView.collapseNode(tree, node, -1, true);
                    tree.setSelection(pos);
                }
            } else {
                TreeView.expandNode(tree, node, -1, true);
                tree.setSelection(pos);
            }
        }
    }
}
