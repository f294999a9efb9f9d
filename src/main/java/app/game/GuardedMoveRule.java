/*
 * Refuses merging for any unit whose hasFlag(8) holds and otherwise defers to FlagRule.
 */
package app.game;

public final class GuardedMoveRule extends FlagRule {
	// Units carrying flag 8 never merge.
	@Override
	public final boolean canMerge(BoardPiece recruit, BoardPiece anchor, ActiveEntry unit, byte flags) {
		if (unit.hasFlag((byte) 8)) {
			return false;
		} else {
			return super.canMerge(recruit, anchor, unit, flags);
		}
	}
}
