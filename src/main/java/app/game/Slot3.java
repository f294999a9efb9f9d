/*
 * ItemHolder that keeps a short fixed at construction, an int set through setValue, and a Slot
 * exposed as its item. owner stays null until setItem is called.
 */
package app.game;

public final class Slot3 implements ItemHolder {
   public short shortValue;
   public Slot owner = null;
   public int value;

   public Slot3(short value) {
      this.shortValue = value;
   }

   public final void setValue(int value) {
      this.value = value;
   }

   public final short getShortValue() {
      return this.shortValue;
   }

   @Override
   public final Slot getItem() {
      return this.owner;
   }

   @Override
   public final void setItem(Slot item) {
      this.owner = item;
   }
}
