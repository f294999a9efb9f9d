/*
 * Presents AdminTableScreen.ENTRIES as a three-column table of player name, action and date,
 * newest first; find returns an empty string for any cell.
 */
package app.game;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class HistoryTableModel2 extends RowBatch {
   @Override
   public final int getCount() {
      return AdminTableScreen.ENTRIES.size();
   }

   @Override
   public final int count() {
      return 3;
   }

   @Override
   public final String nameAt(int column) {
      switch(column) {
      case 0:
         return "Player Name";
      case 1:
         return "Action";
      case 2:
         return "Date";
      default:
         return "";
      }
   }

   @Override
   public final Object getAt(int row, int column) {
      Object value;
      switch(column) {
      case 0:
         // Rows run backwards: with 5 entries, row 0 reads index 4 and row 4 reads index 0.
         value = AdminTableScreen.ENTRIES.get(AdminTableScreen.ENTRIES.size() - 1 - row).host;
         return value;
      case 1:
         value = AdminTableScreen.ENTRIES.get(AdminTableScreen.ENTRIES.size() - 1 - row).name;
         return value;
      case 2:
         // port is read as seconds and multiplied by the long literal 1000L into the milliseconds
         // Date takes; a new 12-hour formatter with AM/PM is built per call.
         return (new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a")).format(new Date(AdminTableScreen.ENTRIES.get(AdminTableScreen.ENTRIES.size() - 1 - row).port * 1000L));
      default:
         value = "";
         return value;
      }
   }

   @Override
   public final Object find(int row, int column) {
      return "";
   }
}
