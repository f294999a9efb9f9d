/*
 * Tile of kind 87. spawnEntity looks up item 5295, formats string 6068 with the source's display
 * name and that item's name, and sends the result to the board. The other arguments are ignored.
 */
package app.game;

public final class ItemFeature extends Tile implements EntitySpawnCallback {
   @Override
   public final byte getKind() {
      return 87;
   }

   @Override
   public final void spawnEntity(Context4 source, Context4 target, boolean flag, boolean otherFlag, short amount, boolean extraFlag, Board board, Combatant combatant) {
      Item item = ItemRegistry.INSTANCE.getOrCreate((short)5295);
      String name = source.getDisplayName();
      String itemName = Strings2.itemName(item.nameIndex);
      board.sendText(Strings2.format(6068, name, itemName));
   }
}
