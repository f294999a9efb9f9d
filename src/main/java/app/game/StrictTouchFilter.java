/*
 * Walk rule that refuses leaving unless b1 is 1, then defers to the base rule.
 */
package app.game;

public final class StrictTouchFilter extends WalkRule {
	public StrictTouchFilter() {
		super(false, true);
	}

	@Override
	public final boolean canLeave(final BoardPiece piece, final ActiveEntry unit, final byte b1, final byte b2) {
		if (1 != b1) {
			return false;
		}
		return super.canLeave(piece, unit, b1, b2);
	}
}
