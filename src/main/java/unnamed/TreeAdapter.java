/*
 * Adapts the tree's currently visible nodes to a list: each position indexes the visible-node
 * list, itemRenderer draws the rows, and view types come from the renderer or, failing that, from
 * node levels.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.qihoo360.mobilesafe.common.ui.list.TreeView;

/**
 * This adapter exposes the visible nodes of the tree view to the list.
 */
public class TreeAdapter extends BaseTreeAdapter {
    final TreeView tree;
    public BaseListAdapter itemRenderer = null;

    private TreeAdapter(TreeView tree) {
        this.tree = tree;
    }

    public TreeAdapter(TreeView treeView, TreeItemClickListener listener) {
        this(treeView);
    }

    public int getCount() {
        return TreeView.getVisibleNodes(tree).size();

    }

    public Object getItem(int position) {
        return TreeView.getVisibleNodes(tree).get(position);

    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        TreeNode node = (TreeNode) this.getItem(position);
        return this.itemRenderer.getViewFor(position, view, parent, node);
    }


    /**
     * A renderer result of -1, or no renderer at all, falls back to the node's level, so a node at
     * level 2 gets type 2. Android expects every type to stay below getViewTypeCount.
     */
    public int getItemViewType(int position) {
        TreeNode node = (TreeNode) TreeView.getVisibleNodes(tree).get(position);
        int j;
        if (itemRenderer != null) {
            j = this.itemRenderer.getCountFor(node);
        } else {
            j = -1;
        }

        if (j == -1) {
            j = node.getLevel();
        }

        return j;


    }

    public int getViewTypeCount() {
        int j;
        if (itemRenderer != null) {
            j = this.itemRenderer.getTotalCount();
        } else {
            j = -1;
        }
        // Without a renderer count, the tree's level count is used, which matches the level-based
        // types in getItemViewType.
        if (j == -1) {
            j = TreeView.getLevelCount(tree);
        }

        return j;
    }

}
