/*
 * Tile of kind 22 that, when an entity spawns on it, picks a message template by its variant and
 * shows the formatted text on the board.
 */
package app.game;

public final class MessageTile extends Tile implements EntitySpawnCallback {
   public byte variant;

   public MessageTile(byte variant) {
      this.variant = variant;
   }

   @Override
   public final byte getKind() {
      return 22;
   }

   @Override
   public final void spawnEntity(Context4 source, Context4 target, boolean active, boolean shown, short amount, boolean quiet, Board board, Combatant combatant) {
      String message;
      // Variants 1 to 3 fill the template with the target's display name plus a second name (the
      // registered names of items 5230 and 5275, or a fixed string for variant 2); any other
      // variant, including 0 or a negative one, uses text 514 with the display name alone.
      switch(this.variant) {
      case 1:
         message = Strings2.format(TextCategory.MESSAGES, 14, board.texts.resolveId(1007, target), new String[]{target.getDisplayName(), Strings2.get(ItemRegistry.INSTANCE.getOrCreate((short)5230).nameIndex)});
         break;
      case 2:
         message = Strings2.format(TextCategory.MESSAGES, 14, board.texts.resolveId(1007, target), new String[]{target.getDisplayName(), Strings2.get(210005)});
         break;
      case 3:
         message = Strings2.format(TextCategory.MESSAGES, 14, board.texts.resolveId(1007, target), new String[]{target.getDisplayName(), Strings2.get(ItemRegistry.INSTANCE.getOrCreate((short)5275).nameIndex)});
         break;
      default:
         message = Strings2.format(TextCategory.MESSAGES, 14, board.texts.resolveId(514, target), new String[]{target.getDisplayName()});
      }

      board.showMessage(message);
   }
}
