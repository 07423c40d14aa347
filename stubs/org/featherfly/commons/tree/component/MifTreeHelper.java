// Stand-in for the featherfly commons library, written from this project's callers.
package org.featherfly.commons.tree.component;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.featherfly.commons.tree.Tree;
import org.featherfly.commons.tree.TreeNode;

/**
 * Formats a {@link Tree} as the JSON structure of the Mif.Tree widget: a list of root maps, each
 * with the keys "property", "state", "data" and "type" (those the creator set) and "children"
 * (the list of child maps).
 */
public class MifTreeHelper<T> {

    private final Tree<T> tree;

    /**
     * @param tree the tree to format; null formats as an empty list
     */
    public MifTreeHelper(Tree<T> tree) {
        this.tree = tree;
    }

    /**
     * Same as {@code format(creator, false)}: leaves get no "children" key.
     */
    public List<Map<String, Object>> format(MifTreeNodeCreator<T> creator) {
        return format(creator, false);
    }

    /**
     * @param creator builds the Mif.Tree node for each tree node; a null result leaves that node
     *            and its subtree out
     * @param emptyChildren true: every node, leaves included, gets a "children" key (an empty list
     *            for leaves); false: the key is written only for nodes that have children
     */
    public List<Map<String, Object>> format(MifTreeNodeCreator<T> creator, boolean emptyChildren) {
        if (tree == null) {
            return new ArrayList<Map<String, Object>>();
        }
        return format(tree.getRootNodes(), creator, emptyChildren);
    }

    private List<Map<String, Object>> format(List<TreeNode<T>> nodes, MifTreeNodeCreator<T> creator,
            boolean emptyChildren) {
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        for (TreeNode<T> node : nodes) {
            MifTreeNode mifNode = creator.createNode(node);
            if (mifNode == null) {
                continue;
            }
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            putIfSet(map, "property", mifNode.getProperty());
            putIfSet(map, "state", mifNode.getState());
            putIfSet(map, "data", mifNode.getData());
            putIfSet(map, "type", mifNode.getType());
            List<Map<String, Object>> children = format(node.getChildNodes(), creator, emptyChildren);
            if (!children.isEmpty() || emptyChildren) {
                map.put("children", children);
            }
            result.add(map);
        }
        return result;
    }

    private static void putIfSet(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
