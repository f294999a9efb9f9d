package app.game;

/**
 * The slot machine's tables: PATTERNS holds each of the three reels' symbol strips, PAYOUTS the award
 * for three symbols on one line. Stand-in: neither table's rows are in the tree, so both are empty.
 */
public final class AnimationTables {
	public static final byte[][] PATTERNS = { {}, {}, {} };
	/** Rows of { left, middle, right, award }. */
	public static final short[][] PAYOUTS = {};

	private AnimationTables() {
	}

	/** The award for the three symbols on one line, or 0 when no row of PAYOUTS matches them. */
	public static short frameDuration(byte left, byte middle, byte right) {
		for (short[] row : PAYOUTS) {
			if (row[0] == left && row[1] == middle && row[2] == right) {
				return row[3];
			}
		}
		return 0;
	}
}
