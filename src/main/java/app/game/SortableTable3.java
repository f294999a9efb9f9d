/*
 * Shows ItemSlot rows in a sortable table. Rows are sorted by a SortField column and a
 * SortDirection. A column click either flips the direction or switches to a new column, then
 * updates the sort indicator and rebuilds the model's rows from a sorted copy of rows.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;

public final class SortableTable3 extends TableView {
   public SortField sortColumn;
   public SortDirection sortOrder;
   public MoveTableModel rowModel;
   public ArrayList rows;

   public SortableTable3() {
      // Starts sorted by ID, ascending.
      this.sortColumn = SortField.ID;
      this.sortOrder = SortDirection.ASCENDING;
      this.rows = new ArrayList();
      this.rowModel = new MoveTableModel();
      this.setModel(this.rowModel);
      RowButtonWidget renderer = new RowButtonWidget();
      // Cells holding Button or BoxLayout values get their own renderers.
      this.registerRenderer(Button.class, renderer);
      BoxLayoutWidget boxRenderer = new BoxLayoutWidget();
      this.registerRenderer(BoxLayout.class, boxRenderer);
      this.setStyleName("/dex-move-table");
      this.setupColumns();
      this.setupRows();
      this.setSelectedIndex(0);
      this.applySort();
   }

   @Override
   public final void onColumnClick(int column) {
      super.onColumnClick(column);
      // Clicks on columns past the last SortField still go to the base handler, but do not change
      // the sort.
      if (SortField.VALUES.length <= column) {
         return;
      }

      SortField field = SortField.VALUES[column];
      // Clicking the current column flips the direction. Clicking another column keeps the current
      // direction.
      if (this.sortColumn == field) {
         SortDirection direction = this.sortOrder.toggle();
         if (direction == null) {
            throw new NullPointerException("order");
         }

         // Sorts only on a real change, so a toggle that returns the same direction does nothing.
         if (this.sortOrder != direction) {
            this.sortOrder = direction;
            this.applySort();
            this.sortRows();
         }
      } else {
         if (field == null) {
            throw new NullPointerException("column");
         }

         if (this.sortColumn != field) {
            this.sortColumn = field;
            this.applySort();
            this.sortRows();
         }
      }

   }

   public final void sortRows() {
      // Sorts a copy, so rows keeps its original order. Descending order is the ascending result
      // reversed.
      ArrayList sorted = new ArrayList(this.rows);
      Collections.sort(sorted, this.sortColumn.comparator);
      if (this.sortOrder == SortDirection.DESCENDING) {
         Collections.reverse(sorted);
      }

      MoveTableModel model = this.rowModel;
      ItemSlot[] moves = (ItemSlot[])sorted.toArray(new ItemSlot[0]);
      // The old row count is reported to the model before the array is swapped, and the new count
      // afterwards.
      if (model.moves.length > 0) {
         model.updateRowChecked(model.moves.length);
      }

      model.moves = moves;
      model.refreshRows(moves.length);
   }

   public final void applySort() {
      // Uses the enum ordinal as the column index, the same mapping onColumnClick uses through
      // SortField.VALUES.
      this.sortBy(this.sortColumn.ordinal(), this.sortOrder);
   }
}
