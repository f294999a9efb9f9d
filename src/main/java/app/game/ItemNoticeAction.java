/*
 * On spawn, resolves the stored item id through ItemRegistry and posts a board message naming the
 * target and the item.
 */
package app.game;

public final class ItemNoticeAction extends Tile implements EntitySpawnCallback {
   public final short itemId;

   public ItemNoticeAction(short itemId) {
      this.itemId = itemId;
   }

   @Override
   public final byte getKind() {
      return (byte)53;
   }

   @Override
   public final void spawnEntity(Context4 source, Context4 target, boolean lowAccuracy, boolean friendlyFire, short count, boolean criticalHit, Board board, Combatant power) {
      Item item = ItemRegistry.INSTANCE.getOrCreate(this.itemId);
      // Format arguments go in order: the target's display name, then the item name.
      board.addMessage(Strings2.format(TextCategory.MESSAGES, 14, board.rng.nextInt(932, target), new String[]{target.getDisplayName(), Strings2.getString(item.nameIndex)}));
   }
}
