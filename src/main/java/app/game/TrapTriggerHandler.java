/*
 * Command that adds a timed effect to a visited piece and plays a sound during merge checks, but
 * never allows a merge.
 */
package app.game;

import java.util.Objects;

public final class TrapTriggerHandler extends Command {
   @Override
   public final void onVisit(ActiveEntry unit, BoardPiece piece) {
      Objects.requireNonNull(unit);
      // No effect is added for StyledView units or while the game client is enabled.
      if (!(unit instanceof StyledView) && !Game2.gameClient.isEnabled()) {
         EntityInfo key = unit.info;
         // Kind 1: the kind that most TimedAbility tiles leave.
         piece.addEffect(new TimedEffect2(1, key.state, key.lastState, unit.isLocked()));
      }
   }

   @Override
   public final boolean canMerge(BoardPiece from, BoardPiece to, ActiveEntry unit, byte flags) {
      if (unit.isVisible() && unit.isFlying()) {
         Game2.soundPlayer.play((byte)2, (short)1663, true, 0.0F);
      }

      return false;
   }
}
