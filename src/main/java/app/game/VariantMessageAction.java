package app.game;

/**
 * Entity-action tile which can emit one of two predefined variant messages.
 *
 * <p>
 * The message is built with
 * {@link Strings2#format(TextCategory, int, int, String[])}
 * using text indices from the provided {@link Board}'s
 * {@code textTable}. A message is constructed only for known
 * {@link #variant} values and then submitted via {@link Board#addMessage(String)}.
 * </p>
 */
public final class VariantMessageAction extends Tile implements EntitySpawnCallback {

   /**
    * Numeric identifier that selects which predefined message this tile should produce.
    *
    * <p>
    * Only the values 0 and 1 produce messages; other values are ignored by
    * {@link #spawnEntity(Context4, Context4, boolean, boolean, short, boolean, Board, Combatant)}.
    * </p>
    */
   public final byte variant;

   /**
    * Construct a new message-action tile.
    *
    * @param variant a small numeric code selecting the message variant; see {@link #variant}.
    */
   public VariantMessageAction(byte variant) {
      this.variant = variant;
   }

   /**
    * {@inheritDoc}
    *
    * <p>
    * Returns the kind identifier for this tile type.
    * </p>
    */
   @Override
   public final byte getKind() {
      return 95;
   }

   /**
    * Entity spawn callback used to emit a variant message.
    *
    * <p>
    * Variant {@code 0} uses text index 1140 and variant {@code 1} uses text index 1143, both
    * formatted with the target's display name. Any other value emits nothing. The formatted
    * message is submitted via {@link Board#addMessage(String)}.
    * </p>
    *
    * @param origin            the {@link Context4} that originated the spawn (not used here).
    * @param target            the {@link Context4} whose display name is put into the message.
    * @param spawned           a flag from the spawn callback API (not used here).
    * @param criticalHit       a flag from the spawn callback API (not used here).
    * @param spawnCoord        a short value from the spawn callback API (not used here).
    * @param isSpellCast       a flag from the spawn callback API (not used here).
    * @param board             the {@link Board} used to display messages and obtain text indices.
    * @param campaignReference the {@link Combatant} from the spawn callback API (not used here).
    */
   @Override
   public final void spawnEntity(
         Context4 origin,
         Context4 target,
         boolean spawned,
         boolean criticalHit,
         short spawnCoord,
         boolean isSpellCast,
         Board board,
         Combatant campaignReference) {

      // No initial value; the default branch returns, so msg is always assigned before addMessage.
      String msg;

      // Unknown variants exit without doing anything.
      switch (this.variant) {
         // Variant 0 uses text 1140 and variant 1 uses 1143. Both use MESSAGES with format 14 and
         // the display name as the only argument.
         case 0:
            msg = Strings2.format(TextCategory.MESSAGES, 14, board.textTable.lookupIndex(1140, target), new String[]{ target.getDisplayName() });
            break;

         case 1:
            msg = Strings2.format(TextCategory.MESSAGES, 14, board.textTable.lookupIndex(1143, target), new String[]{ target.getDisplayName() });
            break;

         // Other variants return before the text table or board is used, so nothing is added.
         default:
            return;
      }

      // Single submission point for both variants.
      board.addMessage(msg);
   }
}
