/*
 * Mutable holder that pairs one byte value with one short value.
 */
package app.game;

public final class ByteShortPair {
	public short shortValue;

	public byte byteValue;

	public ByteShortPair(byte byteValue, short shortValue) {
		this.shortValue = shortValue;
		this.byteValue = byteValue;
	}

}
