package app.game;

/**
 * Entity-action tile which announces and records a boolean flag.
 * <p>Receives {@link EntitySpawnCallback} events, emits one of two messages
 * depending on {@link #enabled} and copies {@link #enabled} to the target.</p>
 */
public final class FlagMessageAction extends Tile implements EntitySpawnCallback {

   /** Selects the message to emit and is written to the target's {@code statusFlag}. */
   public final boolean enabled;

   /**
    * Creates a flag message action.
    *
    * @param enabled the value to apply to the target; also selects the message.
    */
   public FlagMessageAction(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final byte getKind() {
      return 35;
   }

   @Override
   public final void spawnEntity(
         Context4 executor,
         Context4 target,
         boolean aux,
         boolean loopGuard,
         short scriptRef,
         boolean timedOut,
         Board board,
         Combatant combatant) {
      // Exactly one message is emitted per call: text 568 when enabled, 574 otherwise, each
      // formatted with the target's display name.
      if (this.enabled)
         board.addMessage(Strings2.format(TextCategory.MESSAGES, 14, board.textTable.lookupIndex(568, target), new String[]{target.getDisplayName()}));
      if (!this.enabled)
         board.addMessage(Strings2.format(TextCategory.MESSAGES, 14, board.textTable.lookupIndex(574, target), new String[]{target.getDisplayName()}));
      // Written on every call, after the message, whichever text was chosen.
      target.statusFlag = this.enabled;
   }
}
