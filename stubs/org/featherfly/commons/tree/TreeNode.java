// Stand-in for the featherfly commons library, written from this project's callers.
package org.featherfly.commons.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A tree node: an id, the object it carries, its parent and its children. Children are filled in
 * by {@link Tree}.
 */
public class TreeNode<T> {

    private String id;

    private T nodeObject;

    private TreeNode<T> parentNode;

    final List<TreeNode<T>> childNodes = new ArrayList<TreeNode<T>>();

    public TreeNode(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public T getNodeObject() {
        return nodeObject;
    }

    public void setNodeObject(T nodeObject) {
        this.nodeObject = nodeObject;
    }

    /**
     * @return the parent node, null for a root
     */
    public TreeNode<T> getParentNode() {
        return parentNode;
    }

    public void setParentNode(TreeNode<T> parentNode) {
        this.parentNode = parentNode;
    }

    /**
     * @return the child nodes in their current order (read-only)
     */
    public List<TreeNode<T>> getChildNodes() {
        return Collections.unmodifiableList(childNodes);
    }

    /**
     * @return the number of ancestors: 0 for a root, 1 for its children and so on
     */
    public int getDepth() {
        int depth = 0;
        for (TreeNode<T> p = parentNode; p != null; p = p.parentNode) {
            depth++;
        }
        return depth;
    }
}
