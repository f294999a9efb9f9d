/*
 * Holds ListPresenter entries keyed by int in a HashMap, plus slot range, cursor and account
 * counters set from outside. Equality and hashing use only id.
 */
package app.game;

import java.util.HashMap;
import java.util.Iterator;

public final class SlotGroup implements Iterable {
   public final int id;
   /**
    * Keys are boxed Integers; getEntry casts the stored value and returns null for a missing key.
    */
   public final HashMap slots = new HashMap();
   public int maxSlot;
   public int minSlot;
   public int cursor;
   /** The account's values from the game server's auth reply (RewardPacket): level is the staff level. */
   public int level;
   public int points;
   public int limit;

   public SlotGroup(int id) {
      this.id = id;
   }

   @Override
   public final boolean equals(Object other) {
      // Two groups with the same id are equal whatever their slots, which matches hashCode
      // returning id.
      if (this == other) {
         return true;
      } else if (!(other instanceof SlotGroup)) {
         return false;
      } else {
         SlotGroup group = (SlotGroup)other;
         return this.id == group.id;
      }
   }

   public final ListPresenter getEntry(int key) {
      return (ListPresenter)this.slots.get(key);
   }

   public final ListPresenter lookup(int key) {
      return this.getEntry(key);
   }

   @Override
   public final int hashCode() {
      return this.id;
   }

   @Override
   public final Iterator iterator() {
      // Iterates only the entries, in HashMap order, not in key order.
      return this.slots.values().iterator();
   }

   public final int size() {
      return this.slots.size();
   }
}
