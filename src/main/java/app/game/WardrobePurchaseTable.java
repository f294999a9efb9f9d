/*
 * Shows wardrobe items in a sortable table. Clicking a header either flips the direction of the
 * current column or switches to the clicked column. sortRows then rebuilds the model's row array
 * from the rows collection, and notifySortChanged keeps the header indicator in step. The rows
 * collection must be set before any resort, because sortRows iterates it.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class WardrobePurchaseTable extends TableView
{
	public ShopTableModel tableModel;
	public WardrobeColumn sortColumn = WardrobeColumn.NAME;
	public SortDirection sortOrder = SortDirection.ASCENDING;
	public Collection rows;
	
	public WardrobePurchaseTable(final WardrobeScreen screen)
	{
		tableModel = new ShopTableModel(screen);
		setModel(tableModel);
		
		final RowButtonWidget button = new RowButtonWidget();
		setRenderer(Button.class, button);
		setTheme("/wardrobe-purchase-table");
		applyTheme();
		updateLayout();
		setSelectedRow(0);
		
		// Shows the default indicator, NAME ascending, but sorts no rows yet.
		notifySortChanged();
	}
	
	@Override
	public final void onColumnClick(final int columnIndex) 
	{
		super.onColumnClick(columnIndex);
		final WardrobeColumn[] columns = WardrobeColumn.columns;
		
		// Clicks past the end of the WardrobeColumn list are ignored after the base class has
		// handled them.
		if (columns.length <= columnIndex)
		{
			// invalid column
			return;
		}
		
		final WardrobeColumn column = columns[columnIndex];
		
		if (sortColumn == column)
		{
			// toggle sort order
			final SortDirection order = sortOrder.opposite();
			
			if (order == null)
				throw new NullPointerException("order");
			
			if (sortOrder != order)
			{
				sortOrder = order;
				notifySortChanged();
				sortRows();
			}
		}
		else
		{
			// sort by this column
			if (column == null)
				throw new NullPointerException("column");
	        
			if (sortColumn != column)
	        {
	            sortColumn = column;
	            notifySortChanged();
	            sortRows();
	        }
		}
	}
	
	public final void sortRows() 
	{
		final ArrayList sortedRows = new ArrayList();
		
		for (final Iterator iterator = rows.iterator(); iterator.hasNext();)
		{
			final AvatarPartSprite row = (AvatarPartSprite) iterator.next();
			sortedRows.add(row);
		}
		
		// The copy is sorted ascending by the column's comparator and reversed only for descending
		// order.
		Collections.sort(sortedRows, sortColumn.comparator);
        
		if (sortOrder == SortDirection.DESCENDING)
        {
            Collections.reverse(sortedRows);
        }
        
        final ShopTableModel tableModel = this.tableModel;
        final AvatarPartSprite[] rows = (AvatarPartSprite[]) sortedRows.toArray(new AvatarPartSprite[0]);
        
        // The model hears of the removal of the old count before the array is swapped, then of the
        // additions, so 5 old rows and 3 new ones give rowsRemoved(5) and then rowsAdded(3).
        if (tableModel.rows.length > 0)
        {
        	tableModel.rowsRemoved(tableModel.rows.length);
        }
        
        tableModel.rows = rows;
        tableModel.rowsAdded(rows.length);
	}

	public final void notifySortChanged() 
	{
		setSortIndicator(sortColumn.ordinal(), sortOrder);
	}
}
