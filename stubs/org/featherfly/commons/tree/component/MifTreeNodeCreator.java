// Stand-in for the featherfly commons library, written from this project's callers.
package org.featherfly.commons.tree.component;

import org.featherfly.commons.tree.TreeNode;

/**
 * Turns one tree node into a Mif.Tree node.
 */
public interface MifTreeNodeCreator<T> {

    MifTreeNode createNode(TreeNode<T> node);
}
