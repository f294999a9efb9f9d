/*
 * Pairs an item with a byte code; toString fills string 8601 with the code and the item's name.
 */
package app.game;

public final class KeyedSource {
	public Item source;
	public byte code;

	public KeyedSource(final Item item, final byte b) {
		source = item;
		code = b;
	}

	@Override
	public final String toString() {
		return Strings2.format(8601, Byte.toString(code), Strings2.get(source.nameIndex));
	}
}
