package app.game;

/**
 * The rows of a DialogLayoutPanel's table: one entry (ItemEntry3) of its items a row, its code and
 * its label, as the staff class list shows them.
 */
public final class CommandTableModel extends RowBatch {
   public final DialogLayoutPanel owner;

   public CommandTableModel(DialogLayoutPanel owner) {
      this.owner = owner;
   }

   @Override
   public final int getCount() {
      return this.owner.items.size();
   }

   @Override
   public final int count() {
      return 2;
   }

   /** The tree names no header texts for these columns. */
   @Override
   public final String nameAt(int column) {
      return "";
   }

   @Override
   public final Object getAt(int row, int column) {
      ItemEntry3 entry = (ItemEntry3) this.owner.items.get(row);
      switch (column) {
         case 0:
            return entry.code;
         case 1:
            return entry.label;
         default:
            return "";
      }
   }

   @Override
   public final Object find(int row, int column) {
      return "";
   }
}
