/*
 * Decodes a fixed-layout object record from the buffer, then resolves its model and script through
 * world tables. The display name gains a localized suffix for one category.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ItemRecord3 extends ObjectDefinition {
   public ItemRecord3(short id, GameWorld world, ByteBuffer buffer) {
      super(id, world, buffer);
   }

   @Override
   public final void initialize() {
      // The field order and widths must match the record layout. Each discarded get() keeps the
      // cursor aligned for the next field.
      this.ambient = this.buffer.get();
      this.buffer.get();
      this.groupId = this.buffer.getShort();
      this.category = this.buffer.getShort();
      this.buffer.getShort();
      this.buffer.getShort();
      this.buffer.getShort();
      this.modelId = this.buffer.getShort();
      this.animationId = this.buffer.getShort();
      this.soundId = this.buffer.getShort();
      this.iconId = this.buffer.getShort();
      this.buffer.getShort();
      this.width = this.buffer.getShort();
      this.depth = this.buffer.getShort();
      this.subId = this.buffer.get();
      this.buffer.get();
      this.buffer.get();
      this.rotation = this.buffer.get();
      this.flagBits = this.buffer.getShort();
      this.heightOffset = this.buffer.getShort();
      this.buffer.get();
      this.buffer.get();
      this.seed = this.buffer.getInt();
      this.buffer.getInt();
      this.lifetime = this.buffer.getInt();
      // This must come last because refresh() reads groupId.
      this.refresh();
   }

   @Override
   public final void refresh() {
      short group;
      // groups 2..206 are shifted by the current season
      if((group = this.groupId) >= 2 && group <= 206) {
         // The shifted value still indexes stateMachine.areas, so that table must cover season
         // plus 206.
         group = (short)(RegionState.instance.currentSeason() + group);
      }

      GameWorld world;
      // The area's mode byte in turn indexes mapTable.entries.
      byte kind = (this.model = (world = (GameWorld)this.owner).stateMachine.areas[group]).mode;
      this.script = world.mapTable.entries[kind];
   }

   @Override
   public final String getDisplayName() {
      short category;
      if((category = this.category) == 175) {
         StringBuilder builder;
         (builder = new StringBuilder()).append(this.getName());
         builder.append(" (");
         // The string id comes from the owner's version. For example, version 2 gives 2*1000 +
         // 140000 + 69 = 142069.
         builder.append(Strings2.localize(this.owner.getVersion() * 1000 + 140000 + 69));
         builder.append(")");
         return builder.toString();
      } else {
         return this.getName();
      }
   }

   @Override
   public final Object clone() {
      // copy() must return an ItemRecord3, or this cast throws ClassCastException.
      return (ItemRecord3)this.copy();
   }
}
