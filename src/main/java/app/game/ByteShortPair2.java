/*
 * Mutable holder pairing a byte tag with a short index.
 */
package app.game;

public final class ByteShortPair2 {
	public byte tag;
	public short index;

	public ByteShortPair2(final byte b, final short n) {
		index = n;
		tag = b;
	}
}
