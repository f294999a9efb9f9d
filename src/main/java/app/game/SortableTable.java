/*
 * Table of party members drawn from the values of the settings map, sorted by one field in one
 * direction. A column click either flips the direction, when it is on the current field, or
 * switches to the new field and keeps the direction. Either change updates the header indicator
 * and then rebuilds the rows.
 */
package app.game;

import java.util.ArrayList;
import java.util.Collections;

public final class SortableTable extends TableView {
   public PartyMemberSortField sortColumn;
   public SortDirection sortOrder;
   public ItemListModel table;

   /**
    * Starts sorted by ID ascending. The renderers and model must be set before the columns and
    * rows are built, and the sort indicator is shown last.
    */
   public SortableTable() {
      this.sortColumn = PartyMemberSortField.ID;
      this.sortOrder = SortDirection.ASCENDING;
      this.setModel(this.table = new ItemListModel());
      this.setRenderer(Button.class, new RowButtonWidget());
      this.setRenderer(BoxLayout.class, new BoxLayoutWidget());
      this.setStyleClass("instance-table");
      this.initColumns();
      this.initRows();
      this.selectRow(0);
      this.applySortState();
   }

   @Override
   public final void onColumnClick(int column) {
      super.onColumnClick(column);
      PartyMemberSortField[] fields;
      // Column indices at or beyond PartyMemberSortField.ALL are ignored, but only after the superclass
      // call.
      if((fields = PartyMemberSortField.ALL).length <= column) {
         return;
      }

      // Clicking the current field flips the order, for example ID ascending to ID descending.
      // Clicking a different field keeps the order, so a descending table stays descending.
      PartyMemberSortField selected = fields[column];
      if(selected == this.sortColumn) {
         SortDirection flipped = this.sortOrder.opposite();
         // The rows are re-sorted only when opposite() actually yields a different direction.
         if(this.sortOrder != flipped) {
            this.sortOrder = flipped;
            this.applySortState();
            this.resortRows();
         }
      } else if(this.sortColumn != selected) {
         this.sortColumn = selected;
         this.applySortState();
         this.resortRows();
      }

   }

   public final void resortRows() {
      ArrayList rows;
      // Sorts a fresh list of the map's values, so the map itself is never reordered.
      Collections.sort(rows = new ArrayList(new MapValues(ConfigHolder.instance.settings)), this.sortColumn.comparator);
      if(this.sortOrder == SortDirection.DESCENDING) {
         // Descending reverses the ascending result, so rows that tie end up in the opposite order
         // from their ascending places.
         Collections.reverse(rows);
      }

      ItemListModel model = this.table;
      PartyMember[] members = (PartyMember[])rows.toArray(new PartyMember[0]);
      PartyMember[] previous;
      if((previous = model.members).length > 0) {
         // Old rows are removed using the previous array's length before the new array is
         // installed, so the removal count matches what the view holds.
         model.removeRows(previous.length);
      }

      model.members = members;
      model.addRows(members.length);
   }

   @Override
   public final void layoutChildren() {
      // Columns are updated before the superclass lays out the children.
      this.updateColumns();
      super.layoutChildren();
   }

   /**
    * Shows the indicator on the column whose index equals the sort field's ordinal.
    */
   public final void applySortState() {
      this.showSortIndicator(this.sortColumn.ordinal(), this.sortOrder);
   }
}
