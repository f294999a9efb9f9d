/*
 * Lets a holder of a Slot expose its label and adopt another slot: with none held it takes the
 * other slot, otherwise it overwrites the held slot's four fields in place.
 */
package app.game;

public interface ItemHolder {
   Slot getItem();

   void setItem(Slot slot);

   default String getName() {
      return this.getItem().label;
   }

   default void copyFrom(Slot other) {
      if (this.getItem() == null) {
         this.setItem(other);
      } else if (this.getItem() != other) {
         Slot current;
         (current = this.getItem()).label = other.label;
         current.size = other.size;
         current.slots = other.slots;
         current.buffer = other.buffer;
      }
   }
}
