/*
 * Presents a tree model as table rows and converts between row numbers and tree nodes. Each
 * tracked node gets a TreeItem kept in a chained hash table (buckets, nodeCount). An item with a
 * FenwickTree rowIndex holds one row count per child, so getCellInfo can descend from the root to
 * the node at a row and indexOfNode can climb from a node back to its row. setModel must run
 * first, since it creates the root item and rowCount. The expand and collapse actions, getCell and
 * indexOfNode add items as needed; propagateUp pushes a child's row total to its ancestors, and
 * removeNode drops an item with all its descendants.
 */
package app.game;

public final class TreeTableView extends Layer {
    public final OwnerHolder nodeHolder = new OwnerHolder(this);
    public final TreeCell rowRenderer;
    public final TreeNodeWidget cellRenderer;
    /**
     * A bucket is picked by masking the hash with length - 1; the table starts with 64 buckets and
     * is replaced by whatever HashChainNode.resize returns as nodeCount grows.
     */
    public TreeItem[] buckets = new TreeItem[64];
    public int nodeCount;
    public RenderSource treeModel;
    public TreeItem rootNode;

    public TreeTableView() {
        this.rowRenderer = new TreeCell(this);
        this.cellRenderer = new TreeNodeWidget(this);
        this.focusable = true;
        final EventDispatcher2 dispatcher;
        dispatcher = this.getDispatcher();
        // Binds the named key actions to the lead-row methods below.
        dispatcher.add("expandLeadRow", this::expandLeadRow, 1);
        dispatcher.add("collapseLeadRow", this::collapseLeadRow, 1);
    }

    /**
     * Works on the selected row only; with no selection, or a row at or past rowCount, it does
     * nothing. The row's TreeItem is found or created and its value set to false; expandLeadRow
     * does the same but sets true.
     */
    private void collapseLeadRow() {
        int row;
        int rowCount;
        if ((row = this.selectedRow) >= 0 && row < (rowCount = this.rowCount)) {
            if (row < 0 || row >= rowCount) {
                throw new IndexOutOfBoundsException("row");
            }
            final TreeNode treeNode = this.getCellInfo(row);
            TreeItem found;
            // A new item needs its parent already tracked, as the assert demands. nodeCount is
            // raised before resize so the table can grow to fit, and the item is linked only into
            // the array that resize returns.
            if ((found = (TreeItem) HashChainNode.find(this.buckets, treeNode)) == null) {
                final TreeNode parent = treeNode.getParent();
                TreeItem treeItem = null;
                if (parent != null) {
                    treeItem = (TreeItem) HashChainNode.find(this.buckets, parent);
                    assert treeItem != null;
                }
                found = new TreeItem(this, treeNode, treeItem);
                final TreeItem[] array = (TreeItem[]) HashChainNode.resize(this.buckets, ++this.nodeCount);
                this.buckets = array;
                // link the new item at the head of its hash bucket
                final int slot = found.hash & array.length - 1;
                found.next = array[slot];
                array[slot] = found;
            }
            found.setValue(false);
        }
    }

    private void expandLeadRow() {
        int row;
        int rowCount;
        if ((row = this.selectedRow) >= 0 && row < (rowCount = this.rowCount)) {
            if (row < 0 || row >= rowCount) {
                throw new IndexOutOfBoundsException("row");
            }
            final TreeNode treeNode = this.getCellInfo(row);
            TreeItem found;
            if ((found = (TreeItem) HashChainNode.find(this.buckets, treeNode)) == null) {
                final TreeNode parent = treeNode.getParent();
                TreeItem treeItem = null;
                if (parent != null) {
                    treeItem = (TreeItem) HashChainNode.find(this.buckets, parent);
                    assert treeItem != null;
                }
                found = new TreeItem(this, treeNode, treeItem);
                final TreeItem[] array = (TreeItem[]) HashChainNode.resize(this.buckets, ++this.nodeCount);
                this.buckets = array;
                // link the new item at the head of its hash bucket
                final int slot = found.hash & array.length - 1;
                found.next = array[slot];
                array[slot] = found;
            }
            found.setValue(true);
        }
    }

    public TreeTableView(final PropertyTableModel propertyTableModel) {
        this();
        this.setModel(propertyTableModel);
    }

    /**
     * True only when the item and every ancestor up to the root are expanded; e.g. an expanded
     * item under a collapsed parent steps up once and returns false.
     */
    public static boolean isExpandedChain(TreeItem item) {
        boolean expanded;
        while ((expanded = item.expanded) && (item = item.parent) != null) {
        }
        return expanded;
    }

    /**
     * Walks from item toward the root while the current item is expanded, passing rows + 1 (the
     * child's own row plus its visible rows) to the parent's FenwickTree at the child's index. A
     * child without rowIndex uses its direct child count and records whether it is a leaf. E.g. an
     * expanded child with 3 rows below it passes 4. rowCount is then re-read from the root.
     */
    public final boolean propagateUp(TreeItem item) {
        TreeItem parent;
        for (; item.expanded && (parent = item.parent) != null; item = parent) {
            final int indexOf = ((TreeNode) parent.key).indexOf((TreeNode) item.key);
            assert parent.rowIndex.size == ((TreeNode) parent.key).getChildCount();
            final FenwickTree parentIndex = parent.rowIndex;
            final FenwickTree childIndex;
            int rows;
            if ((childIndex = item.rowIndex) != null) {
                rows = childIndex.total();
            } else {
                final int childCount = ((TreeNode) item.key).getChildCount();
                item.leaf = childCount == 0;
                rows = childCount;
            }
            parentIndex.adjust(indexOf, rows + 1);
        }
        this.rowCount = this.rootNode.rowIndex.total();
        // True when the walk reached the root, false when it stopped at a collapsed item.
        return item.parent == null;
    }

    @Override
    public final String getTypeName() {
        return "treetable";
    }

    @Override
    public final void attach(final Renderable2 renderable2) {
        super.attach(renderable2);
        this.registerRenderer(this.rowRenderer);
        this.registerRenderer(this.cellRenderer);
    }

    /**
     * Climbs from node to the model root; starting from -1, each level adds the parent's prefixSum
     * at the child's position plus 1, giving a zero-based row. Returns -1 when a parent is
     * untracked, the child is not under it, or a parent is collapsed and has no index yet. E.g.
     * the first child (prefixSum 0) of a top-level node whose prefixSum is 2 gives 0 + 1 - 1 = 0,
     * then 2 + 1 + 0 = 3.
     */
    public final int indexOfNode(final TreeNode node) {
        int index = -1;
        TreeNode child = node;
        TreeNode next;
        for (TreeNode parent = node.getParent(); parent != null; parent = next) {
            final TreeItem treeItem;
            if ((treeItem = (TreeItem) HashChainNode.find(this.buckets, parent)) == null) {
                return -1;
            }
            final int position;
            if ((position = parent.indexOf(child)) < 0) {
                return -1;
            }
            if (treeItem.rowIndex == null) {
                if (!treeItem.expanded) {
                    return -1;
                }
                // A lazily built index starts every child at the default of 1 row.
                final FenwickTree rowIndex = new FenwickTree(64);
                treeItem.rowIndex = rowIndex;
                rowIndex.defaultValue = 1;
                final int childCount = ((TreeNode) treeItem.key).getChildCount();
                if (rowIndex.counts.length < childCount) {
                    rowIndex.counts = new int[childCount];
                }
                rowIndex.size = childCount;
                rowIndex.fill(0, childCount);
                rowIndex.buildSums(0, childCount);
            }
            final int total = treeItem.rowIndex.prefixSum(position) + 1 + index;
            next = parent.getParent();
            child = parent;
            index = total;
        }
        return index;
    }

    /**
     * Descends from the root, at each level picking the child whose rows contain row and
     * subtracting the rows before it plus one for the child itself; a negative remainder means row
     * is that child. An item without rowIndex treats each child as one row. E.g. at an unindexed
     * root with 5 children, row 3 picks child 3 and leaves -1, so child 3 is returned.
     */
    @Override
    public final TreeNode getCellInfo(int row) {
        TreeItem current = this.rootNode;
        while (true) {
            final FenwickTree rowIndex;
            int childIndex;
            if ((rowIndex = current.rowIndex) == null) {
                childIndex = Math.min(((TreeNode) current.key).getChildCount() - 1, row);
                row -= childIndex + 1;
            } else {
                childIndex = rowIndex.findIndex(row);
                row -= current.rowIndex.prefixSum(childIndex) + 1;
            }
            if (row < 0) {
                return ((TreeNode) current.key).getChild(childIndex);
            }
            // When row falls inside the child's descendants, that child's TreeItem must already
            // exist.
            assert current.children[childIndex] != null;
            current = current.children[childIndex];
        }
    }

    @Override
    public final Object getObject(final int n, final int n2, TreeNode node) {
        if (node == null) {
            node = this.getCellInfo(n);
        }
        return node.getItem(n2);
    }

    /**
     * Column 0 gets one of two shared renderers that are reconfigured on every call, so the
     * returned object reflects only the latest call; other columns use the default cell.
     */
    @Override
    public final Handler2 getCell(final int n, final int n2, TreeNode node) {
        if (node == null) {
            node = this.getCellInfo(n);
        }
        if (n2 == 0) {
            final Object value = node.getItem(n2);
            if (node.isLeaf()) {
                final TreeCell rowRenderer;
                rowRenderer = this.rowRenderer;
                // Starting at -2 and counting the node and each ancestor gives 0 for a child of
                // the model root and 1 for a grandchild.
                int depth = -2;
                for (TreeNode treeNode = node; treeNode != null; treeNode = treeNode.getParent()) {
                    ++depth;
                }
                rowRenderer.indent = depth;
                final Handler2 handler = rowRenderer.factory.create(n2, value);
                rowRenderer.host = handler;
                if (handler != null) {
                    handler.setTag(value);
                }
                return this.rowRenderer;
            }
            TreeItem treeItem;
            // A non-leaf node uses the tree cell renderer, which needs the node's TreeItem,
            // created here if missing, and takes the item's depth as its indent.
            if ((treeItem = (TreeItem) HashChainNode.find(this.buckets, node)) == null) {
                final TreeNode parent = node.getParent();
                TreeItem parentItem = null;
                if (parent != null) {
                    parentItem = (TreeItem) HashChainNode.find(this.buckets, parent);
                    assert parentItem != null;
                }
                treeItem = new TreeItem(this, node, parentItem);
                final TreeItem[] array = (TreeItem[]) HashChainNode.resize(this.buckets, ++this.nodeCount);
                this.buckets = array;
                // link the new item at the head of its hash bucket
                final int slot = treeItem.hash & array.length - 1;
                treeItem.next = array[slot];
                array[slot] = treeItem;
            }
            final TreeNodeWidget cellRenderer;
            (cellRenderer = this.cellRenderer).treeData = treeItem;
            final Handler2 handler = cellRenderer.factory.create(n2, value);
            cellRenderer.host = handler;
            if (handler != null) {
                handler.setTag(value);
            }
            cellRenderer.indent = treeItem.depth;
            return this.cellRenderer;
        } else {
            return super.getCell(n, n2, node);
        }
    }

    /**
     * Refreshes the node at row n and returns null in every case.
     */
    @Override
    public final Object getCell(final int n, final int n2) {
        final TreeNode node;
        if ((node = this.getCellInfo(n)) != null) {
            node.refresh();
            return null;
        }
        return null;
    }

    /**
     * Unlinks the item from its bucket chain and lowers nodeCount, then does the same for each
     * child item; null child entries are stopped by the null check. The item must be in the table,
     * since the chain walk ends only on finding it.
     */
    public final void removeNode(final TreeItem treeItem) {
        if (treeItem != null) {
            --this.nodeCount;
            final HashChainNode[] array;
            final int slot;
            HashChainNode hashChainNode;
            if ((hashChainNode = (array = this.buckets)[slot = treeItem.hash & array.length - 1]) != treeItem) {
                while (true) {
                    final HashChainNode next;
                    if ((next = hashChainNode.next) == treeItem) {
                        hashChainNode.next = next.next;
                        break;
                    }
                    hashChainNode = next;
                }
            } else {
                array[slot] = hashChainNode.next;
            }
            final TreeItem[] children;
            if ((children = treeItem.children) != null) {
                for (final TreeItem treeItem2 : children) {
                    this.removeNode(treeItem2);
                }
            }
        }
    }

    /**
     * Detaches from the previous model and resets the hash table. For a non-null model, it tracks
     * the root as expanded at depth -1 with one row per child. A null model clears the rows and
     * the column count.
     */
    public final void setModel(final PropertyTableModel propertyTableModel) {
        final RenderSource previous;
        // Removes nodeHolder from the old model's owner list before switching models.
        if ((previous = this.treeModel) != null) {
            final AbstractParentNode source = (AbstractParentNode) previous;
            source.owner = ListenerArrays.removeElement(source.owner, this.nodeHolder);
        }
        this.dataSource = propertyTableModel;
        this.treeModel = propertyTableModel;
        // Items of an earlier model are all dropped, so expansion state does not carry over to the
        // new one.
        this.buckets = new TreeItem[64];
        this.nodeCount = 0;
        if (propertyTableModel != null) {
            propertyTableModel.owner = ListenerArrays.appendElement(propertyTableModel.owner, this.nodeHolder, OwnerHolder.class);
            final TreeItem treeItem = new TreeItem(this, propertyTableModel, null);
            final TreeItem[] array = (TreeItem[]) HashChainNode.resize(this.buckets, ++this.nodeCount);
            this.buckets = array;
            // link the new item at the head of its hash bucket
            final int slot = treeItem.hash & array.length - 1;
            treeItem.next = array[slot];
            array[slot] = treeItem;
            this.rootNode = treeItem;
            treeItem.depth = -1;
            treeItem.expanded = true;
            final FenwickTree rowIndex = new FenwickTree(64);
            treeItem.rowIndex = rowIndex;
            rowIndex.defaultValue = 1;
            final int childCount = ((TreeNode) propertyTableModel).getChildCount();
            if (rowIndex.counts.length < childCount) {
                rowIndex.counts = new int[childCount];
            }
            rowIndex.size = childCount;
            rowIndex.fill(0, childCount);
            rowIndex.buildSums(0, childCount);
            this.rowCount = this.rootNode.rowIndex.total();
            this.columnCount = propertyTableModel.count();
        } else {
            this.rootNode = null;
            this.rowCount = 0;
            this.columnCount = 0;
        }
        // Layout is refreshed for both a new model and a null one.
        this.refreshLayout();
        this.updateLayout();
    }
}
