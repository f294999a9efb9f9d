/*
 * Mutable holder for a single short value set at construction.
 */
package app.game;

public final class ShortHolder2 {
	public short value;

	public ShortHolder2(final short n) {
		value = n;
	}
}
