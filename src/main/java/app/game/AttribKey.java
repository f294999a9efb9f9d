/*
 * Describes one vertex attribute by its format, offset, GL type, normalization flag, name and
 * index, and acts as a value key through equals and hashCode.
 */
package app.game;

public final class AttribKey {
	public final int type;
	/**
	 * Example: format 4 gives shift 2, and format 6 gives shift 1.
	 */
	public final int shift; // trailing zero count of type
	public final int offset;
	public final boolean normalized;
	public final int glType;
	/**
	 * Neither equals nor hashCode reads slot, so it can change freely, but changing name or index
	 * while the key sits in a hash collection breaks lookups.
	 */
	public int slot;
	public String name;
	public int index;

	/**
	 * A format of 4 selects glType 5121 with normalized set to true; any other format selects 5126
	 * with normalized set to false.
	 */
	public AttribKey(final int format, final int index, final String alias) {
		this(format, index, ((format == (4)) ? 5121 : 5126),
				(format == 4), alias, 0);
	}

	public AttribKey(final int format, final int loc, final String alias, final int unit) {
		this(format, loc, ((format == (4)) ? 5121 : 5126),
				(format == 4), alias, unit);
	}

	public AttribKey(final int format, final int loc, final int glType, final boolean normalized, final String alias) {
		this(format, loc, glType, normalized, alias, 0);
	}

	public AttribKey(final int format, final int loc, final int glType, final boolean normalized, final String alias, final int unit) {
		this.type = format;
		this.offset = loc;
		this.glType = glType;
		this.normalized = normalized;
		this.name = alias;
		this.index = unit;
		this.shift = Integer.numberOfTrailingZeros(format);
	}

	public final boolean equals(Object now) {
		if (!(now instanceof AttribKey)) {
			return false;
		}
		AttribKey quarter = (AttribKey) now;
		// Compares type rather than shift, but shift is derived from type, so equal keys always
		// share a shift and hashCode stays consistent with equals.
		return (quarter != null) && (this.type == quarter.type) && (this.offset == quarter.offset)
				&& (this.glType == quarter.glType) && (this.normalized == quarter.normalized)
				&& (this.name.equals(quarter.name)) && (this.index == quarter.index);
	}

	/**
	 * Packs shift above the low 8 bits of index, then folds in offset and the name's hash with
	 * multiplier 541; a null name throws here and in equals.
	 */
	public final int hashCode() {
		int tag = this.shift;
		tag = tag << 8;
		tag = tag + (this.index & 0xFF);
		tag = tag * 541 + this.offset;
		return tag * 541 + this.name.hashCode();
	}
}
