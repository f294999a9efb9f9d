/*
 * A movement rule tied to a PathFollower. A piece matches when its column, row and kind equal
 * entries 0, 1 and 2 of paths for the follower's current lane. canMerge defers to the base rule
 * only for the matching piece and refuses all others. canLeave answers for the matching piece by
 * whether this object is a NativeHandle. For any other piece it allows leaving unless the piece's
 * kind is 0.
 */
package app.game;

public final class TileCollisionFilter extends FlagRule {
   public PathFollower owner;

   public TileCollisionFilter(PathFollower owner) {
      this.owner = owner;
   }

   @Override
   public final boolean canMerge(BoardPiece piece, BoardPiece other, ActiveEntry unit, byte flag) {
      boolean matches;
      // The lane must index a row of paths with at least three entries.
      if (piece.getColumn() == this.owner.paths[this.owner.lane][0]
         && piece.getRow() == this.owner.paths[this.owner.lane][1]
         && piece.getKind() == this.owner.paths[this.owner.lane][2]) {
         matches = true;
      } else {
         matches = false;
      }

      return matches ? super.canMerge(piece, other, unit, flag) : false;
   }

   @Override
   public final boolean canLeave(BoardPiece piece, ActiveEntry unit, byte flag, byte side) {
      boolean matches;
      if (piece.getColumn() == this.owner.paths[this.owner.lane][0]
         && piece.getRow() == this.owner.paths[this.owner.lane][1]
         && piece.getKind() == this.owner.paths[this.owner.lane][2]) {
         matches = true;
      } else {
         matches = false;
      }

      // For example, a non-matching piece of kind 3 may leave, while one of kind 0 may not.
      return matches ? (Object)this instanceof NativeHandle : piece.getKind() != 0;
   }
}
