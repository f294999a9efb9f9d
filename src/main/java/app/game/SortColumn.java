package app.game;

import java.util.Comparator;

/**
 * Sort columns, each paired with the {@link Comparator} used to sort by it.
 */
public enum SortColumn {
   /**
    * Sort by name.
    */
   NAME(NameColumnComparator.INSTANCE),

   /**
    * Sort by seats.
    */
   SEATS(SeatCountComparator.INSTANCE),

   /**
    * Sort by date.
    */
   DATE(ByTimestamp.INSTANCE),

   /**
    * Sort by status.
    */
   STATUS(StatusColumnComparator.INSTANCE);

   /**
    * The comparator used to sort rows for this column.
    */
   public final Comparator comparator;

   /**
    * Each constant passes one shared comparator instance, and the field is final, so a column's
    * sort order never changes.
    */
   SortColumn(final Comparator comparator) {
      this.comparator = comparator;
   }
}
