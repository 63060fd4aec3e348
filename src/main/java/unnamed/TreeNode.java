package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A node of the tree.
 */
public class TreeNode
{
    protected Object data;
    protected TreeNode linkedNode;
    protected TreeNode parent;

    /**
     * Internal representation of our flags.<br>
     * bits 0-2: the level<br>
     * bit 3: the expanded state<br>
     * bit 4: the inactive state
     */
    protected int flags = 0;

    /**
     * Kept in insertion order, and flattenInto visits children in this order.
     */
    protected final List children = new ArrayList();

    /**
     * Creates a new tree node.
     *
     * @param data the data we are carrying
     * @param parent parent of this node or <code>null</code> if its a root node
     */
    public TreeNode(Object data, TreeNode parent)
    {
        this.data = data;
        this.parent = parent;
        
        // A root keeps level 0. A child is one level below its parent and adds itself to the
        // parent's children.
        if (parent != null) {
            setLevel(parent.getLevel()+1);
            parent.addChild(this);
        }
    }

    /**
     * Gets this node's level.
     * 
     * @return the node level.
     */
    public int getLevel()
    {
        // The level uses three bits, so it ranges from 0 to 7, and setLevel(8) stores 0.
        return flags & 7;
    }

    /**
     * Gets the nodes expanded state.
     * 
     * @return true if this node is expanded.
     */
    public boolean isExpanded()
    {
        return (flags & 8) == 8;
    }

    /**
     * Gets wether this TreeNode is inactive. The dispatcher won't interact with this node on a click event if inactive.
     *
     * @return whether this node is inactive.
     */
    public boolean isInactive()
    {
        // A node with a linked node counts as inactive even when bit 4 is clear.
        return (linkedNode != null) || ((flags & 16) == 16);
    }

    /**
     * Gets wether this TreeNode has a linked node.
     *
     * @return true if this node has a linked node.
     */
    public boolean hasLinkedNode()
    {
        return linkedNode != null;
    }
    
    @Override
    public void finalize(){
    }

    /**
     * Internal method which adds a child to this node.
     * 
     * @param childNode child to be added.
     */
    protected void addChild(TreeNode childNode)
    {
        childNode.parent = this;
        childNode.setLevel(getLevel()+1);
        children.add(childNode);
    }

    /**
     * Internal method which sets the level flag.
     * 
     * @param l level.
     */
    protected void setLevel(int l)
    {
        flags &= ~7;
        // Only the level bits change; the expanded and inactive bits are kept. For example, flags
        // 0b11010 with level 5 become 0b11101.
        flags |= l & 7;
    }

    /**
     * Internal method which toggles the expanded state.
     */
    public void toggleExpanded()
    {
        // XOR flips bit 3 only, leaving the level and inactive bits alone.
        flags ^= 8;
    }

    /**
     * Internal method which adds all children, and the children of expanded ones, into a list.
     * 
     * @param list list to be filled with the expanded nodes.
     */
    public void flattenInto(List list)
    {
        // Depth-first preorder: each child is added before its descendants, and only expanded
        // children contribute their subtree. This node itself is never added.
        Iterator iterator = children.iterator();
        while (true)
        {
            if (!iterator.hasNext()) {
                return;
            }
            
            TreeNode child = (TreeNode) iterator.next();
            list.add(child);
            
            if (child.isExpanded()) {
                child.flattenInto(list);
            }
        }
    }
}
