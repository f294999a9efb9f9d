/*
 * Moves with byte codes 0 to 6, and BY_CODE maps each code back to its constant.
 */
package app.game;

public enum Move {

	NOTHING(0), DOWN(1), UP(2), LEFT(3), RIGHT(4), DIVE(5), EMERGE(6);

	public final byte code;

	Move(int internal) {
		code = (byte) internal;
	}

	public static final ByteObjectMap BY_CODE;

	static {
		values();
		BY_CODE = new ByteObjectMap();
		for (Move m : values())
			BY_CODE.put(m.code, m);
	}
}
