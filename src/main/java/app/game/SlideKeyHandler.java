/*
 * Side 2 schedules two slide_left actions and side 3 two slide_right actions, returning the
 * scheduler's result; every other side returns false.
 */
package app.game;

public final class SlideKeyHandler extends Command {
   @Override
   public final boolean canLeave(BoardPiece piece, ActiveEntry unit, byte side, byte kind) {
      if (side != 2) {
         if (side == 3)
			  return unit.renderer.scheduleActionEvents(piece, false, false, new Direction[]{Direction.slide_right, Direction.slide_right});
      } else {
         return unit.renderer.scheduleActionEvents(piece, false, false, new Direction[]{Direction.slide_left, Direction.slide_left});
      }
		return false;
   }
}
