/*
 * Tree node contract: parent and leaf checks, indexed children and items, a refresh hook, and a
 * child index lookup.
 */
package app.game;

public interface TreeNode {

    TreeNode getParent();

    boolean isLeaf();

    int getChildCount();

    TreeNode getChild(int index);

    Object getItem(int index);

    void refresh();

    int indexOf(TreeNode child);
}
