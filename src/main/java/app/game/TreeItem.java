/*
 * Holds one node's state in a tree table: its expanded flag, depth, listeners, a lazily filled
 * children array, and a FenwickTree of row counts per child. postNow adds a listener and
 * postDeferred removes it. setValue pushes a changed row count up through every ancestor's index,
 * sets the table's total, inserts or removes child rows, refreshes the node's row, and scrolls new
 * rows into view. Listeners run last.
 */
package app.game;

public final class TreeItem extends HashChainNode implements BooleanSetting
{
	public final TreeTableView tree;

	public final TreeItem parent;
	public boolean expanded;
	public boolean leaf;
	/**
	 * Null until a descendant changes expansion; each slot is then one row for the child plus its
	 * visible rows.
	 */
	public FenwickTree rowIndex;
	public TreeItem[] children;
	public Runnable[] listeners;
	public int depth;

	public TreeItem(TreeTableView tree, TreeNode node, TreeItem parent)
	{
		super(node);
		this.tree = tree;
		this.parent = parent;
		// A root item has depth 0, and each child is one deeper than its parent.
		this.depth = parent != null ? parent.depth + 1 : 0;

		if (parent != null)
		{
			// The parent's array is sized from its node's child count on first use, and this item
			// goes in at its node's index.
			if (parent.children == null)
			{
				parent.children = new TreeItem[((TreeNode) parent.key).getChildCount()];
			}

			parent.children[((TreeNode) parent.key).indexOf(node)] = this;
		}
	}

	@Override
	public final void postNow(Runnable listener)
	{
		this.listeners = ListenerArrays.appendElement(this.listeners, listener, Runnable.class);
	}

	@Override
	public final void postDeferred(Runnable listener)
	{
		this.listeners = ListenerArrays.removeElement(this.listeners, listener);
	}

	@Override
	public final boolean getValue()
	{
		return this.expanded;
	}

	@Override
	public final void setValue(boolean value)
	{
		// An unchanged value does nothing, and the listeners do not run.
		if (this.expanded != value)
		{
			this.expanded = value;
			TreeTableView table;
			(table = this.tree).getClass();
			TreeNode node = (TreeNode) this.key;
			int childRows;

			// With an index, the child rows are its total; without one, each child counts as one
			// row and leaf records whether there are any.
			if (this.rowIndex != null)
			{
				childRows = this.rowIndex.total();
			}
			else
			{
				childRows = ((TreeNode) this.key).getChildCount();
				this.leaf = childRows == 0;
			}

			int visibleRows = this.expanded ? childRows : 0;
			TreeNode ancestor = node.getParent();
			TreeNode child = node;

			// propagate the new row count up through every ancestor's index
			for (int rows = visibleRows; ancestor != null; ancestor = ancestor.getParent())
			{
				TreeItem ancestorItem;

				// Ancestors are found in the table's hash buckets. An ancestor without an index
				// gets a FenwickTree with defaultValue 1, and its counts array is replaced when
				// the node has more children than it holds.
				if ((ancestorItem = (TreeItem) find(table.buckets, ancestor)).rowIndex == null)
				{
					FenwickTree created = new FenwickTree(64);
					FenwickTree index;
					FenwickTree sums = index = created;
					ancestorItem.rowIndex = index;
					index.defaultValue = 1;
					int childCount = ((TreeNode) ancestorItem.key).getChildCount();

					if (sums.counts.length < childCount)
					{
						index.counts = new int[childCount];
					}

					sums.size = childCount;
					sums.fill(0, childCount);
					sums.buildSums(0, childCount);
				}

				int childIndex = ((TreeNode) ancestorItem.key).indexOf(child);
				// A node expanded with 3 visible child rows passes 4 to its parent's slot. rows
				// then becomes that ancestor's total, which feeds the next ancestor up.
				ancestorItem.rowIndex.adjust(childIndex, rows + 1);
				rows = ancestorItem.rowIndex.total();
				child = ancestor;
			}

			// The root total becomes the table's row count, and the child rows are added or
			// removed just below this node's row.
			table.rowCount = table.rootNode.rowIndex.total();
			int row = table.indexOfNode((TreeNode) this.key);

			if (this.expanded)
			{
				table.insertRows(row + 1, childRows);
			}
			else
			{
				table.removeRows(row + 1, childRows);
			}

			int rowSpan = 1;

			// A negative row, or one past the end, throws IllegalArgumentException.
			if (row < 0 || rowSpan > table.rowCount || row > table.rowCount - rowSpan)
			{
				throw new IllegalArgumentException("row");
			}

			boolean heightsChanged = false;

			for (int offset = 0; offset < rowSpan; offset++)
			{
				if (table.rowHeights != null)
				{
					TreeNode rowNode = table.getCellInfo(row + offset);
					int maxHeight = 0;

					for (int column = 0; column < table.columnCount; column++)
					{
						Handler2 cell;

						if ((cell = table.getCell(row + offset, column, rowNode)) != null)
						{
							maxHeight = Math.max(maxHeight, cell.getIndex());
							// Skips the columns a spanning cell covers: a cell of count 3 at
							// column 0 moves the scan to column 3.
							column += Math.max(cell.getCount() - 1, 0);
						}
					}

					heightsChanged |= table.rowHeights.adjust(row + offset, maxHeight);
				}

				for (int column = 0; column < table.columnCount; column++)
				{
					table.refreshCell(row + offset, column);
				}
			}

			// Layout is always cleared, but layout-changed fires only if a row height changed.
			table.clearLayout();

			if (heightsChanged)
			{
				table.fireLayoutChanged();
			}

			ScrollPane scrollPane;

			if (this.expanded && (scrollPane = ScrollPane.findScrollPane(table)) != null)
			{
				// Laying out first makes row positions current before the node row and its new
				// children are scrolled into view.
				scrollPane.layout();
				int top = table.rowTop(row);
				int height = table.rowBottom(row + childRows) - top;
				scrollPane.scrollToVisible(top, height, table.getInnerHeight() / 2);
			}

			// Listeners run after the table and scroll position already show the change.
			ListenerArrays.runAll(this.listeners);
		}
	}
}
