package app.game;

/**
 * The mode byte a move hands to the tile rules (Command.canInteract, canEnter, canLeave, canMerge),
 * in the layout of a unit-move record's flags byte (MoveCommand): bit 7 for the first flag (the
 * hidden or running step), bit 6 for the second (boosted or rerouting). Callers add bit 0 for a
 * step that has been taken.
 */
public final class MoveFlags {
   private MoveFlags() {
   }

   public static byte encode(boolean first, boolean second) {
      return (byte)((first ? 0x80 : 0) | (second ? 0x40 : 0));
   }
}
