/*
 * Keeps a session's members keyed by id in a HashMap, and every read and write of that map is done
 * under its own lock. A second view, getSlots, places each member at the array index given by its
 * model.hp, sized by the owner's slotCount. That array is rebuilt lazily and reused until a
 * mutation or invalidate clears slotsValid. Lookups by id go straight to the map, while lookups by
 * slot go through the array.
 */
package app.game;

import java.util.HashMap;
import java.util.Iterator;

public abstract class SlotTable {

   public HashMap entries;
   public BattleMode owner;
   public GameState[] slotCache;
   public boolean dirty = true;
   /**
    * Once true, getSlots returns slotCache unchanged; every add, put, remove and invalidate sets
    * it back to false.
    */
   public boolean slotsValid = false;


   public SlotTable(BattleMode mode) {
      this.owner = mode;
      this.entries = new HashMap();
   }

   /**
    * An entry whose id is already present replaces the earlier one.
    */
   public final void addEntry(GameState slot) {
      synchronized(this.entries) {
         this.entries.put(Integer.valueOf(slot.id), slot);
      }

      this.dirty = true;
      this.slotsValid = false;
   }

   public final void putEntry(GameState slot) {
      synchronized(this.entries) {
         this.entries.put(Integer.valueOf(slot.id), slot);
      }

      this.dirty = true;
      this.slotsValid = false;
   }

   public final void removeEntry(int id) {
      synchronized(this.entries) {
         this.entries.remove(Integer.valueOf(id));
      }

      this.dirty = true;
      this.slotsValid = false;
   }

   public final GameState[] values() {
      GameState[] result;
      synchronized(this.entries) {
         // Copies the values under the lock, so callers can iterate the result after the lock is
         // released.
         result = (GameState[])this.entries.values().toArray(new GameState[0]);
      }

      return result;
   }

   // Returns the entries indexed by their slot, rebuilding the cached array when invalidated.
   public final GameState[] getSlots() {
      int count = this.slotCount();
      // A change in the owner's slotCount reallocates the array and forces a rebuild.
      if(this.slotCache == null || this.slotCache.length != count) {
         this.slotsValid = false;
         this.slotCache = new GameState[count];
      }

      if(this.slotsValid) {
         return this.slotCache;
      } else {
         synchronized(this.entries) {
            for(short i = 0; i < count; ++i) {
               this.slotCache[i] = null;
            }

            Iterator iterator = this.entries.values().iterator();

            while(true) {
               if(!iterator.hasNext()) {
                  this.slotsValid = true;
                  return this.slotCache;
               }

               GameState slot;
               short index;
               // Members whose index is count or more are left out: with count 4, hp 2 fills index
               // 2 and hp 5 is dropped. When two members share an index, the slot holds whichever
               // the map iterates last.
               if((index = (slot = (GameState)iterator.next()).model.hp) < count) {
                  this.slotCache[index] = slot;
               }
            }
         }
      }
   }

   public int slotCount() {
      return this.owner.slotCount;
   }

   /** The level of the member in the slot; 0 where the slot is empty. */
   public final byte getLevel(byte slot) {
      GameState member = this.getSlot(slot);
      return member == null ? 0 : member.model.abilityIndex;
   }

   public final GameState getSlot(short index) {
      // Out-of-range indexes return null without building the slot array.
      return index >= 0 && index < this.slotCount()?this.getSlots()[index]:null;
   }

   /** The member in the slot (getSlot): an item used without a target acts on the lead, slot 0. */
   public final GameState getPlayer(int slot) { return this.getSlot((short) slot); }

   public final GameState findEntry(int id) {
      synchronized(this.entries) {
         return (GameState)this.entries.get(Integer.valueOf(id));
      }
   }

   public final void invalidate() {
      this.dirty = true;
      this.slotsValid = false;
   }

   public final void refresh() { this.invalidate(); }

   /**
    * Like find and findMember, this looks up by id, not by slot index.
    */
   public final GameState findSlot(int id) { return this.findEntry(id); }

   public final GameState findMember(int id) { return this.findEntry(id); }

   public final GameState find(int id) { return this.findEntry(id); }

   /** The entry at the position code (its slot index, model.hp), wherever its box is. */
   public final GameState findByCode(short code) {
      for (GameState slot : this.values()) {
         if (slot.model.hp == code) {
            return slot;
         }
      }
      return null;
   }

   /** Makes this table the session's active one. */
   public final void activate() {
      Game2.session.activeChannel = this;
   }

   public final BattleMode getOwner() {
      return this.owner;
   }
}
