/*
 * Acts as a tile whose spawn callback cures the source's status conditions. It records each
 * condition, clears all status flags at once and reports each recorded condition with the source's
 * name and the name of the item given by typeId. It then queues a PartyJoinAction on the board.
 */
package app.game;

public final class ChannelValidator extends Tile implements EntitySpawnCallback {
   public final short typeId;

   public ChannelValidator(short typeId) {
      this.typeId = typeId;
   }

   @Override
   public byte getKind() {
      return 52;
   }

   @Override
   public void spawnEntity(Context4 entity, Context4 source, boolean cached, boolean forced, short x, boolean variant, Board board, Combatant attacker) {
      // All six flags must be captured before setStatusFlags clears them below; reading them
      // afterwards would report nothing.
      boolean autoRevive = source.hasRankFlag();
      boolean badCache = source.isConfused();
      boolean badInput = source.isParalyzed();
      boolean added = source.isPoisoned();
      boolean broken = source.isFrozen();
      boolean centered = source.isAsleep();
      Item item = ItemRegistry.INSTANCE.getOrCreate(this.typeId);
      source.setStatusFlags((byte)0);
      if (broken) {
         board.show(
            Strings2.format(TextCategory.MESSAGES, 14, board.texts.messageId(920, source), new String[]{source.getDisplayName(), Strings2.nameOf(item.nameIndex)})
         );
      }

      // Confused and asleep share one message, so a source with both conditions still sees it only
      // once.
      if (badCache || centered) {
         board.show(Strings2.format(TextCategory.MESSAGES, 14, board.texts.messageId(917, source), new String[]{source.getDisplayName(), Strings2.nameOf(item.nameIndex)}));
      }

      if (badInput) {
         board.show(Strings2.format(TextCategory.MESSAGES, 14, board.texts.messageId(929, source), new String[]{source.getDisplayName(), Strings2.nameOf(item.nameIndex)}));
      }

      if (added) {
         board.show(Strings2.format(TextCategory.MESSAGES, 14, board.texts.messageId(926, source), new String[]{source.getDisplayName(), Strings2.nameOf(item.nameIndex)}));
      }

      if (autoRevive) {
         board.show(Strings2.format(TextCategory.MESSAGES, 14, board.texts.messageId(923, source), new String[]{source.getDisplayName(), Strings2.nameOf(item.nameIndex)}));
      }

      // Queued after the messages whether or not any flag was set.
      PartyJoinAction action = new PartyJoinAction(board, source, (byte)0);
      board.actions.add(action);
   }
}
