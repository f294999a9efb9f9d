/*
 * Adds to RankInfo a single Slot that is read and replaced through the ItemHolder methods; the
 * superclass receives a fixed 0 as its fifth argument.
 */
package app.game;

public final class ItemSlot4 extends RankInfo implements ItemHolder {
   public Slot item;

   public ItemSlot4(int id, TournamentFormat options, byte kind, float value, short index, int width, int height) {
      super(options, kind, value, index, (byte)0, width, height);
   }

   @Override
   public final Slot getItem() {
      return this.item;
   }

   @Override
   public final void setItem(Slot item) {
      this.item = item;
   }
}
