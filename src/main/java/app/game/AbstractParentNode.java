/*
 * Base for a tree root that keeps its children in a plain list and reports no parent, no leaf
 * status, no item rows and a no-op refresh. insertChild keeps each registered TreeTableView in
 * step after a child has already been added to the model. For every view that knows the node, it
 * splices a slot into the cached row counts and child items. Then, if the view propagates the
 * change upward, it inserts one visible row.
 */
package app.game;

import java.util.ArrayList;

abstract public class AbstractParentNode extends AbstractSkin implements RenderSource
{
	/**
	 * Untyped list: getChild casts each entry to TreeNode, so only TreeNode instances belong here.
	 */
	public final ArrayList children = new ArrayList();
	/**
	 * Views notified by insertChild; when null, insertion updates no view.
	 */
	public OwnerHolder[] owner;

	@Override
	public final Object getItem(int row){return null;}
	
	@Override
	public final void refresh(){}
	
	@Override
	public final TreeNode getParent(){return null;}
	@Override
	public final boolean isLeaf(){return false;}
	@Override
	public final int getChildCount(){return children.size();}
	@Override
	public final TreeNode getChild(int index){return (TreeNode)children.get(index);}
	@Override
	public final int indexOf(TreeNode node)
	{
		for(int i = 0, len=children.size(); i<len; i++)
		{
			// Identity comparison, so an equal but distinct node is not found.
			if(children.get(i) == node) return i;
		}
		return -1;//not found
	}
	
	// updates every owning view after a child of item was inserted at row
	public final void insertChild(int row, TreeNode item)
	{
		if(this.owner!=null){
			for(int j = 0; j<owner.length; j++){
				TreeTableView ownerj = this.owner[j].owner;
				TreeItem treeItem = (TreeItem)HashChainNode.find(ownerj.buckets, item);
				if(treeItem==null) continue; //the node is not known to this view
				
				if(treeItem.rowIndex!=null){
					//open a slot for the new row at the index
					assert row <= treeItem.rowIndex.size;
					int size = treeItem.rowIndex.size;
					int newSize = size + 1;
					int[] values = treeItem.rowIndex.counts;
					if(newSize >= values.length){
						int[] grown = new int[newSize];
						treeItem.rowIndex.decode(0, size, grown);
						treeItem.rowIndex.counts = grown;
					}else{
						treeItem.rowIndex.decode(0, size, values);
					}
					int[] shifted = treeItem.rowIndex.counts;
					// Moves the entries from row onward one place right; e.g. size 3 and row 1
					// move indices 1..2 to 2..3, freeing index 1.
					System.arraycopy(shifted, row, shifted, row + 1, treeItem.rowIndex.size - row);
					treeItem.rowIndex.size = newSize;
					treeItem.rowIndex.markInserted(row, 1);
					treeItem.rowIndex.encode(0, newSize);
					// Holds only if the model already contains the new child when this runs.
					assert treeItem.rowIndex.size==item.getChildCount();
				}
				
				if(treeItem.children!=null){
					//grow the child array by one slot at the index
					TreeItem[] children2 = new TreeItem[item.getChildCount()];
					System.arraycopy(treeItem.children, 0, children2, 0, row);
					System.arraycopy(treeItem.children, row, children2, row+1, treeItem.children.length-row);
					treeItem.children = children2;
				}
				
				if(ownerj.propagateUp(treeItem)){
					// The visible row is looked up only after this view's caches are updated.
					int index = ownerj.indexOfNode(item.getChild(row));
					assert index < ownerj.rowCount;
					ownerj.insertRows(index, 1);
				}
			}
		}
	}
}
