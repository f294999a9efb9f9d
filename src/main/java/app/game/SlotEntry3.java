/*
 * Holds a slot's id, slot number, enabled and visible flags, and a sorted entry map that starts
 * out empty.
 */
package app.game;

import java.util.TreeMap;

public final class SlotEntry3 {
   public short id;
   public boolean enabled;
   public boolean visible;
   public byte slot;
   public TreeMap entries = new TreeMap();

   public SlotEntry3( byte slot, short id, boolean enabled, boolean visible ) {
      this.id = id;
      this.enabled = enabled;
      this.visible = visible;
      this.slot = slot;
   }
}
