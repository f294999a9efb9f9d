package app.game;

import java.nio.ByteBuffer;

/**
 * One map of a version 3 or 4 ROM's map table (MapTableLoader), by index; FieldMap's tiles are
 * looked up as these.
 */
public final class RouteRecord extends ObjectDefinition {

   public RouteRecord(short index, DsRom rom, ByteBuffer buffer) {
      super(index, rom, buffer);
   }

   /** The record layout of this table is not in the tree: no field is read. */
   @Override
   public final void initialize() {
   }

   /** Without a read area id there is no model to resolve. */
   @Override
   public final void refresh() {
   }
}
