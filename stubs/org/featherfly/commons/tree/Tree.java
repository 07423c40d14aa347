// Stand-in for the featherfly commons library, written from this project's callers.
package org.featherfly.commons.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A forest built from a flat list of nodes.
 */
public class Tree<T> {

    private final List<TreeNode<T>> rootNodes = new ArrayList<TreeNode<T>>();

    /**
     * Links the nodes by id. A node's parent may be any TreeNode carrying the parent's id; the
     * node is re-pointed to the node in the list with that id and added to its children. A node
     * with no parent, or whose parent id is not in the list, becomes a root (its parent is set to
     * null). The nodes given are changed in place and keep the list order among siblings.
     */
    public Tree(List<TreeNode<T>> nodes) {
        Map<String, TreeNode<T>> byId = new HashMap<String, TreeNode<T>>();
        for (TreeNode<T> node : nodes) {
            node.childNodes.clear();
            if (!byId.containsKey(node.getId())) {
                byId.put(node.getId(), node);
            }
        }
        for (TreeNode<T> node : nodes) {
            TreeNode<T> given = node.getParentNode();
            TreeNode<T> parent = given == null ? null : byId.get(given.getId());
            node.setParentNode(parent);
            if (parent == null) {
                rootNodes.add(node);
            } else {
                parent.childNodes.add(node);
            }
        }
    }

    private Tree() {
    }

    /**
     * @return the root nodes in their current order (read-only)
     */
    public List<TreeNode<T>> getRootNodes() {
        return Collections.unmodifiableList(rootNodes);
    }

    /**
     * Returns a new tree holding a copy of the node with the given id and of everything below it;
     * this tree is left unchanged. The copied nodes carry the same ids and node objects; the new
     * root has no parent (depth 0). When no node has the id, the new tree is empty.
     */
    public Tree<T> subTree(String id) {
        Tree<T> sub = new Tree<T>();
        TreeNode<T> found = find(rootNodes, id);
        if (found != null) {
            sub.rootNodes.add(copy(found, null));
        }
        return sub;
    }

    private TreeNode<T> find(List<TreeNode<T>> nodes, String id) {
        for (TreeNode<T> node : nodes) {
            if (id == null ? node.getId() == null : id.equals(node.getId())) {
                return node;
            }
            TreeNode<T> found = find(node.childNodes, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private TreeNode<T> copy(TreeNode<T> node, TreeNode<T> parent) {
        TreeNode<T> copy = new TreeNode<T>(node.getId());
        copy.setNodeObject(node.getNodeObject());
        copy.setParentNode(parent);
        for (TreeNode<T> child : node.childNodes) {
            copy.childNodes.add(copy(child, copy));
        }
        return copy;
    }

    /**
     * Orders the roots and the children of every node with the comparator. The sort is stable,
     * and done here by insertion rather than with List.sort, because a caller's comparator that
     * breaks its general contract makes List.sort throw ("Comparison method violates its general
     * contract").
     */
    public void sort(Comparator<TreeNode<T>> comparator) {
        sort(rootNodes, comparator);
    }

    private void sort(List<TreeNode<T>> nodes, Comparator<TreeNode<T>> comparator) {
        for (int i = 1; i < nodes.size(); i++) {
            TreeNode<T> node = nodes.get(i);
            int j = i;
            while (j > 0 && comparator.compare(nodes.get(j - 1), node) > 0) {
                nodes.set(j, nodes.get(j - 1));
                j--;
            }
            nodes.set(j, node);
        }
        for (TreeNode<T> node : nodes) {
            sort(node.childNodes, comparator);
        }
    }
}
