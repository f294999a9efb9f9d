/*
 * Tile of kind 67 that, on spawn, rolls a random value for the target and shows MESSAGES entry 14
 * formatted with that value and the target's display name.
 */
package app.game;

public final class TextMessageCommand extends Tile implements EntitySpawnCallback {
   @Override
   public final byte getKind() {
      return 67;
   }

   @Override
   public final void spawnEntity(Context4 user, Context4 target, boolean first, boolean second, short amount, boolean third, Board board, Combatant combatant) {
      TextCategory category = TextCategory.MESSAGES;
      int value = board.random.roll(670, target);
      String[] args;
      (args = new String[1])[0] = target.getDisplayName();
      String message = Strings2.format(category, 14, value, args);
      board.showMessage(message);
   }
}
