/*
 * When the unit is a NamedEntity, attaches a TimedRepeatBehavior to the piece; canMerge returns
 * false either way.
 */
package app.game;

public final class DialogTriggerHandler extends Command {
   @Override
   public final boolean canMerge(BoardPiece piece, BoardPiece other, ActiveEntry unit, byte flags) {
      if (!(unit instanceof NamedEntity)) {
         return false;
      } else {
         piece.addEffect(new TimedRepeatBehavior(piece));
         return false;
      }
   }
}
