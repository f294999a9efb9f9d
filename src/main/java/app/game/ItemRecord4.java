package app.game;

/**
 * Item definition with flag bytes and a sortable label.
 */
public final class ItemRecord4 implements Comparable {

	public final byte category;

	public final byte subtype;

	public final Category pattern;

	public final byte baseFlags;

	public byte flags;

	public byte extraFlags;

	public byte stateFlags;

	public byte variant;

	public byte rank;

	public String label = "";

	public int serial;

	/**
	 * Construct a new item record
	 * per all required parameters.
	 *
	 * @param _kind        item category
	 * @param _type        item subtype
	 * @param _shape       item pattern
	 * @param _flags       base flags
	 * @param _itemFlags   item flags
	 * @param _extraFlags  extra flags
	 * @param _stateFlags  state flags
	 * @param color        variant
	 * @param rarity       rank
	 */
	public ItemRecord4(byte _kind, byte _type,
			Category _shape, byte _flags, byte _itemFlags,
			byte _extraFlags, byte _stateFlags, byte color, byte rarity) {
		this.category = _kind;
		this.subtype = _type;
		this.pattern = _shape;
		this.baseFlags = _flags;
		this.flags = _itemFlags;
		this.extraFlags = _extraFlags;
		this.stateFlags = _stateFlags;
		this.variant = color;
		this.rank = rarity;
	}

	/**
	 * Tests whether the item has the given flag set.
	 *
	 * @param flag byte mask to test
	 *
	 * @return true if set, else false
	 */
	public final boolean hasFlag(byte flag) {
		// True if any bit of the mask is set. For example, flags 0x05 with mask 0x06 is true
		// through bit 0x04.
		return (this.flags & flag) != 0;
	}

	/**
	 * Tests whether the item has the given state flag set.
	 *
	 * @param flag byte mask to test
	 *
	 * @return true if set, else false
	 */
	public final boolean hasStateFlag(byte flag) {
		return (this.stateFlags & flag) != 0;
	}

	/**
	 * Orders by category, then by label, then by serial when the labels
	 * are equal ignoring case.
	 *
	 * @return negative, zero or positive as for {@link Comparable}
	 */
	@Override
	public final int compareTo(Object typeA) {

		ItemRecord4 typeB =
			(ItemRecord4) typeA;

		if (category != typeB.category) {
			// Byte subtraction cannot overflow; the result lies between -255 and 255.
			return category - typeB.category;
		}

		// Labels equal ignoring case, such as "Sword" and "sword", are ordered by serial. Other
		// labels compare ignoring case, so "apple" sorts before "Banana".
		int byLabel = label.compareToIgnoreCase(typeB.label);
		if (byLabel == 0) {
			return Integer.compare(serial, typeB.serial);
		}

		else {
			return byLabel;
		}
	}
}
