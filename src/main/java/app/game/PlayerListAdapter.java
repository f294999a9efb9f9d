/*
 * Presents a PlayerRoster as a three-column table with one row per player. The columns give the
 * name, an Online or Offline status, and the roster's inspect button for that row. An unknown
 * column gives an empty string, and find always does the same.
 */
package app.game;

public final class PlayerListAdapter extends RowBatch {
   public final PlayerRoster roster;

   public PlayerListAdapter(PlayerRoster roster) {
      super();
      this.roster = roster;
   }

   @Override
   public final int getCount() {
      return this.roster.players.length;
   }

   @Override
   public final int count() {
      return 3;
   }

   @Override
   public final String nameAt(int column) {
      String name = "";
      switch(column) {
         case 0:
            name = "Player Name";
            break;
         case 1:
            name = "Status";
            break;
         case 2:
            name = "Inspect";
      }

      return name;
   }

   @Override
   public final Object getAt(int row, int column) {
      Object cell = "";
      if (column == 0) {
         cell = this.roster.players[row].name;
      } else if (column == 1) {
         if (this.roster.players[row].online) {
            cell = "Online";
         } else {
            cell = "Offline";
         }
      } else if (column == 2) {
         // buttons is indexed by the same row as players, so the two arrays must stay the same
         // length and in the same order.
         cell = this.roster.buttons[row];
      }

      return cell;
   }

   @Override
   public final Object find(int row, int column) {
      return "";
   }
}
