/*
 * For a NamedEntity unit, plays a sound chosen from the piece's priority, then returns false.
 */
package app.game;

public final class ItemShortcutHandler extends Command {
   @Override
   public final boolean canMerge(BoardPiece piece, BoardPiece other, ActiveEntry unit, byte flags) {
      if (!(unit instanceof NamedEntity)) {
         return false;
      } else {
         short soundId = -1;
         // Priorities 632 to 638 map to sounds 62 to 68; for example, 635 gives 635 - 632 + 62 =
         // 65.
         if (piece.getPriority() >= 632 && piece.getPriority() <= 638) {
            soundId = (short)(piece.getPriority() - 632 + 62);
         }

         // Any other priority falls back to sound 62.
         if (soundId == -1) {
            soundId = 62;
         }

         Game2.soundPlayer.playSound((byte)1, soundId);
         return false;
      }
   }
}
