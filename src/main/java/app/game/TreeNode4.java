/*
 * Holds one key/value row of a tree shown in TreeTableView instances and keeps those views current
 * when the node's leaf flag changes. The constructor marks a new node as a leaf, and addChild
 * appends a child and clears this node's flag. updateLayout finds each owner view showing the
 * parent expanded, computes this node's rows, updates row heights where tracked, repaints and
 * relays out if needed.
 */
package app.game;

import java.util.ArrayList;

/**
 * Tree node holding a key and a value. isLeaf reports the valid flag, and a change to that flag
 * repaints the node's rows in the views that show them.
 */
public final class TreeNode4 implements TreeNode
{
	/**
	 * Lets the constructor run its root check only when assertions are enabled for this class.
	 */
	private static final boolean assertionsOff;
	public final TreeNode parent;
	public ArrayList children;
	public boolean valid;
	public Object key;
	public Object value;
	public final void updateLayout(final boolean leaf) {
		// Acts only on a real change; from the constructor the node is not yet in a TreeNode4
		// parent's children, so indexOf gives -1 and only the flag is set.
		if (this.valid != leaf) {
			this.valid = leaf;
			int index = this.parent.indexOf(this);
			if (index >= 0) {
				AbstractParentNode root = this.getRoot();
				OwnerHolder[] owners;
				TreeItem handler;
				if ((owners = root.owner) != null) {
					for (OwnerHolder owner : owners) {
						if ((handler = (TreeItem)HashChainNode.find(owner.owner.buckets, this.parent)) != null) {
							TreeTableView view = owner.owner;
							if (TreeTableView.isExpandedChain(handler)) {
								int base = view.indexOfNode(this.parent) + 1;
								int start;
								// Without a row index the node is one row: parent at row 4 and
								// index 2 give base 5 and the range 7 to 8; with a row index,
								// prefixSum at index and index + 1 sets the range.
								int end = (start = base + index) + 1;
								if (handler.rowIndex != null) {
									start = base + handler.rowIndex.prefixSum(index);
									end = base + handler.rowIndex.prefixSum(index + 1);
								}
								int count = end - start;
								if (start < 0 || count < 0 || count > view.rowCount || start > view.rowCount - count) {
									throw new IllegalArgumentException("row");
								}
								boolean heightChanged = false;
								for (int offset = 0; offset < count; ++offset) {
									if (view.rowHeights != null) {
										TreeNode rowNode = view.getCellInfo(start + offset);
										int rowHeight = 0;
										for (int column = 0; column < view.columnCount; ++column) {
											Handler2 cell;
											if ((cell = view.getCell(start + offset, column, rowNode)) != null) {
												rowHeight = Math.max(rowHeight, cell.getIndex());
												// Skips the columns a spanning cell covers, so a
												// cell with count 3 moves the scan past the next two
												// columns.
												column += Math.max(cell.getCount() - 1, 0);
											}
										}
										heightChanged |= view.rowHeights.adjust(start + offset, rowHeight);
									}
									for (int column = 0; column < view.columnCount; ++column) {
										view.repaintCell(start + offset, column);
									}
								}
								view.clearLayout();
								if (heightChanged) {
									view.relayout();
								}
							}
						}
					}
				}
			}
		}
	}
	public TreeNode4(final TreeNode parent, final String key, final Object value) {
		super();
		if (parent != null) {
			this.parent = parent;
			if (!TreeNode4.assertionsOff && this.getRoot() == null) {
				throw new AssertionError();
			}
			this.key = key;
			this.value = value;
			this.updateLayout(true);
			return;
		}
		throw new NullPointerException("parent");
	}
	@Override
	public final Object getItem(final int index) {
		// Index 0 gives the key; any other index, negatives included, gives the value.
		return (index == 0) ? this.key : this.value;
	}
	public final TreeNode4 addChild(final String key, final Object value) {
		final TreeNode4 child = new TreeNode4(this, key, value);
		final int position = this.getChildCount();
		assert this.indexOf(child) < 0;
		if (this.children == null) {
			this.children = new ArrayList();
		}
		this.children.add(position, child);
		this.getRoot().insertChild(position, this);
		// Clears this node's leaf flag now that it has a child, repainting its own row in views
		// where its parent is expanded.
		this.updateLayout(false);
		return child;
	}
	@Override
	public final void refresh() {
	}
	@Override
	public final boolean isLeaf() {
		return this.valid;
	}
	@Override
	public final int indexOf(final TreeNode node) {
		int result = -1;
		if (this.children != null) {
			for (int i = 0, size = this.children.size(); i < size; ++i) {
				// Compares by reference, so an equal but distinct node is not found.
				if (this.children.get(i) == node) {
					result = i;
					break;
				}
			}
		}
		return result;
	}
	@Override
	public final TreeNode getParent() {
		return this.parent;
	}
	@Override
	public final TreeNode getChild(final int index) {
		// Throws NullPointerException when no child was ever added, so check getChildCount first.
		return (TreeNode)this.children.get(index);
	}
	public final AbstractParentNode getRoot() {
		TreeNode node;
		TreeNode next;
		// The topmost node must be an AbstractParentNode, or the cast throws ClassCastException.
		for (node = this.parent; (next = node.getParent()) != null; node = next) {}
		return (AbstractParentNode)node;
	}
	@Override
	public final int getChildCount() {
		return (this.children != null) ? this.children.size() : 0;
	}
	static {
		assertionsOff = !TreeNode4.class.desiredAssertionStatus();
	}
}
