/*
 * Table layer over a GridSource. setModel moves this view's ViewHolder from the old model's
 * row-listener array to the new one's, updates the row and column counts and refreshes the cells.
 */
package app.game;

public class TableView extends Layer {
	public final ViewHolder cellAccessor = new ViewHolder(this);
	public GridSource model;
	
	public TableView () {}
	
	public TableView (GridSource model) {
		this();
		setModel(model);
	}
	
	@Override
	public final String getTypeName () { return "table"; }
	
	public final void post (GridSource model) { setModel(model); }

	public final void setModel (GridSource model) {
		// The old model's entry is removed first, so a replaced model stops holding this view's
		// holder.
		if (this.model != null) {
			// Models must be RowBatch instances; any other GridSource fails this cast.
			RowBatch base = (RowBatch)this.model;
			base.rows = ListenerArrays.removeElement(base.rows, cellAccessor);
		}
		dataSource = model;
		this.model = model;
		if (model != null) {
			rowCount = model.getCount();
			columnCount = model.count();
			RowBatch base = (RowBatch)this.model;
			base.rows = ListenerArrays.appendElement(base.rows, cellAccessor, ViewHolder.class);
		} else {
			// A null model empties the table, and getObject and getCell must not be called then
			// because they use the model directly.
			rowCount = 0;
			columnCount = 0;
		}
		refreshCells();
	}
	
	@Override
	public final Object getObject (int row, int col, TreeNode unused) { return model.getAt(row, col); }
	
	/**
	 * No cell info is kept here, so this returns null for every index.
	 */
	@Override
	public final TreeNode getCellInfo (int index) { return null; }
	
	@Override
	public final Object getCell (int row, int col) { return this.model.find(row, col); }
}
