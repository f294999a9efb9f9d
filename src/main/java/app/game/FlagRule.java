package app.game;

/**
 * A byte-keyed rule ({@link ByteSetMatcher}) that never permits a merge and marks the
 * current session dirty when consulted for the unit registry's primary registry.
 *
 * <p>Behaviour summary:
 * <ul>
 * <li>If the {@code source} {@link BoardPiece} has layer {@code (group=1, code=65, index=0)},
 * the rule returns {@code false} at once.</li>
 * <li>Otherwise, if bit 0 of {@code flags} is clear, a session and a unit registry exist and
 * {@code record} is the unit registry's primary registry, the session's {@code dirty} flag is set.</li>
 * <li>The method always returns {@code false}.</li>
 * </ul>
 *
 * @see ByteSetMatcher
 * @see app.game.BoardPiece
 * @see app.game.UnitRegistry
 */
public class FlagRule extends ByteSetMatcher {

   /**
    * Shared instance of this rule.
    */
   public static final FlagRule INSTANCE = new FlagRule();

   /**
    * Create a rule without byte values.
    */
   public FlagRule() {
      // no-op, calls super()
   }

   /**
    * Create a rule with the given byte values.
    */
   public FlagRule(byte... fields) {
      super(fields);
   }

   /**
    * Decide whether the two pieces may be merged under this rule (this implementation always returns {@code false}).
    *
    * @param source the source board piece; a layer of {@code (1, 65, 0)} ends the check at once.
    * @param fields the other board piece (not used here).
    * @param record the registry compared with the unit registry's primary registry.
    * @param flags a bitmask; the session is only marked dirty when bit 0 is clear.
    * @return boolean always {@code false}.
    */
   @Override
   public boolean canMerge(BoardPiece source, BoardPiece fields, ActiveEntry record, byte flags) {
      // A source with the layer (1, 65, 0) is refused without further checks.
      if (source.getLayer() != null) {
         // Only the exact triple (1, 65, 0) returns early, and that skips the dirty marking below.
         if (source.getLayer().layer == 1 && source.getLayer().idLow == 65 && source.getLayer().idHigh == 0) {
            return false;
         }
      }

      // If bit 0 is clear and the record is the primary registry, mark the session dirty.
      UnitRegistry unitRegistry;
      // unitRegistry is read once inside the condition. The chain short-circuits, so primary is read
      // only when bit 0 is clear and both session and loader exist.
      if ((flags & 1) == 0 && Game2.session != null && (unitRegistry = Game2.unitRegistry) != null && record == unitRegistry.primary) {
         // Marking the session dirty is the rule's only effect; every path returns false.
         Game2.session.refreshFlag = true;
      }

      // This rule never permits merges.
      return false;
   }
}
