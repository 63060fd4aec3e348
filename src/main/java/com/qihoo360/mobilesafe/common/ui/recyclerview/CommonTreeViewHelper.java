/*
 * Wraps one CommonTreeView and forwards each call to the method of the same name on it, adding no
 * behaviour or state of its own. Nodes can be looked up, refreshed, expanded, collapsed or deleted
 * either by node object or by attached data, and both forms are passed on unchanged. getTreeView
 * returns the wrapped view for anything the helper does not forward.
 */
package com.qihoo360.mobilesafe.common.ui.recyclerview;

public class CommonTreeViewHelper {
    /**
     * Set once in the constructor. Every method calls through it, so a null tree view makes each
     * later call throw NullPointerException.
     */
    private final CommonTreeView treeView;

    public CommonTreeViewHelper(CommonTreeView treeView) {
        this.treeView = treeView;
    }

    public void setAdapter(CommonTreeAdapter adapter) {
        treeView.setAdapter(adapter);
    }

    public void setRoot(CommonTreeNode root) {
        treeView.setRoot(root);
    }

    public void setOnTreeNodeListener(CommonTreeView.OnTreeNodeListener listener) {
        treeView.setOnTreeNodeListener(listener);
    }

    public void refreshTreeView() {
        treeView.refreshTreeView();
    }

    public void refreshNode(CommonTreeNode node) {
        treeView.refreshNode(node);
    }

    /**
     * The ByData methods pass the data object on as given; the tree view decides which node
     * matches it.
     */
    public void refreshNodeByData(Object data) {
        treeView.refreshNodeByData(data);
    }

    public void expandNode(CommonTreeNode node) {
        treeView.expandNode(node);
    }

    public void expandNodeByData(Object data) {
        treeView.expandNodeByData(data);
    }

    public void collapseNode(CommonTreeNode node) {
        treeView.collapseNode(node);
    }

    public void collapseNodeByData(Object data) {
        treeView.collapseNodeByData(data);
    }

    public void addNode(CommonTreeNode log) {
        treeView.addNode(log);
    }

    public void deleteNode(CommonTreeNode node) {
        treeView.deleteNode(node);
    }

    public void deleteNodeByData(Object data) {
        treeView.deleteNodeByData(data);
    }

    public void setStickyHeaderEnabled(boolean sticky) {
        treeView.setStickyHeaderEnabled(sticky);
    }

    public CommonTreeNode getNodeByData(Object data) {
        return treeView.getNodeByData(data);
    }

    /**
     * The position is passed through unchecked; bounds handling is left to the tree view.
     */
    public CommonTreeNode getNodeAtPosition(int position) {
        return treeView.getNodeAtPosition(position);
    }

    public CommonTreeView getTreeView() {
        return treeView;
    }
}
