/*
 * Combines NamedSource and TreeNode, adding no members of its own.
 */
package app.game;

public interface RenderSource extends NamedSource, TreeNode {
}
