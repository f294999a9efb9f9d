package app.game;

import java.nio.ByteBuffer;

/**
 * What an item request carries when it orders a monster (PacketSender2): the nature (null when the
 * recipe asks for none), the slot (-1 for none), the move ids, and the stats with a level each.
 */
public final class OrderKey extends Key {
   public final Camera nature;
   public final byte slot;
   public final short[] unitIds;
   public final Region[] regions;
   public final byte[] levels;

   public OrderKey(Camera nature, byte slot, short[] unitIds, Region[] regions, byte[] levels) {
      // The tint form's fields are not part of an order.
      super((byte)0, 0);
      this.nature = nature;
      this.slot = slot;
      this.unitIds = unitIds;
      this.regions = regions;
      this.levels = levels;
   }

   /** Forced choice (the tree holds no writer for it): the fields in constructor order, a count before the ids and stats. */
   @Override
   public final void write(ByteBuffer buffer) {
      buffer.put(this.nature == null ? -1 : this.nature.id);
      buffer.put(this.slot);
      buffer.put((byte)this.unitIds.length);
      for(short unitId : this.unitIds) {
         buffer.putShort(unitId);
      }

      buffer.put((byte)this.regions.length);
      for(Region region : this.regions) {
         buffer.put(region.id);
      }

      // One level per stat, in the same order.
      for(byte level : this.levels) {
         buffer.put(level);
      }
   }
}
