/*
 * Table of chat items for a stats window. The rows are re-sorted and rebuilt each time setEntries
 * is called, using the current column's comparator and direction. A column click only reaches the
 * superclass and does not change the sort here.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;

public final class TournamentTable extends TableView {
   public SortColumn sortColumn;
   public SortDirection sortOrder;
   public HistoryTableModel model;
   public StatsWindow owner;

   public TournamentTable(StatsWindow owner, boolean descending) {
      // The default is DATE descending, and the direction is then set again from the constructor
      // flag.
      this.sortColumn = SortColumn.DATE;
      this.sortOrder = SortDirection.DESCENDING;
      new NoOpHolder();
      this.setStyleClass("/tournament-table");
      this.model = new HistoryTableModel(this);
      this.owner = owner;
      this.sortOrder = descending?SortDirection.DESCENDING:SortDirection.ASCENDING;
      this.setModel(this.model);
      this.setRenderer(Button.class, new RowButtonWidget());
      this.setRenderer(BoxLayout.class, new BoxLayoutWidget());
      this.initColumns();
      this.initRows();
      this.selectRow(0);
      this.applySortOrder();
   }

   @Override
   public final void onColumnClick(int column) {
      super.onColumnClick(column);
   }

   public final void setEntries(ChatItem[] items) {
      ArrayList list = new ArrayList();

      for(ChatItem item : items) {
         list.add(item);
      }

      // Sorting a copy leaves the caller's array in its original order.
      Collections.sort(list, this.sortColumn.comparator);
      if(this.sortOrder == SortDirection.DESCENDING) {
         Collections.reverse(list);
      }

      HistoryTableModel model = this.model;
      ChatItem[] sorted = (ChatItem[])list.toArray(new ChatItem[0]);
      ChatItem[] previous;
      if((previous = model.rows).length > 0) {
         model.removeRows(previous.length);
      }

      // Each call starts a fresh, empty cell array sized to the new rows, so earlier cells are not
      // kept.
      model.cells = new Button[sorted.length];
      model.rows = sorted;
      // Old rows are removed first, using the previous array's length, and only then are the new
      // rows added.
      model.addRows(sorted.length);
   }

   public final void applySortOrder() {
      this.showSortIndicator(this.sortColumn.ordinal(), this.sortOrder);
   }
}
