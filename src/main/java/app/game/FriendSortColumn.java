package app.game;

import java.util.Comparator;

/** The sortable columns of the friends table, in HistoryTab's column order: name, then date. */
public enum FriendSortColumn {
   NAME(Comparator.comparing((Nickname entry) -> entry.label)),
   DATE(Comparator.comparingInt((Nickname entry) -> entry.group));

   public static final FriendSortColumn[] VALUES = values();
   public final Comparator comparator;

   private FriendSortColumn(Comparator comparator) {
      this.comparator = comparator;
   }
}
