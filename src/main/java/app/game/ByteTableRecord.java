/*
 * Holds a contest record made of a kind byte, a ContestCategory and an ascending list of value
 * bytes. A record is built either from given values or by parsing eight bytes from a buffer. Both
 * constructors end by sorting the values, so the array is always ordered, and lookupType resolves
 * the kind through TableLoader's pattern table.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class ByteTableRecord {
	public static final byte[] EMPTY_BYTES;

	public ContestCategory shape;

	public byte kind;

	public byte[] values;

	/**
	 * Arrays.sort works in place, so the caller's array itself is reordered and kept, not copied.
	 */
	public ByteTableRecord(final ContestCategory _shape, final byte[] _bytes) {
		this.kind = 0;
		this.shape = _shape;
		this.values = _bytes;
		this.sortValues();
	}

	/**
	 * The layout is kind, shape, one skipped byte, three value bytes and two skipped bytes, for
	 * eight bytes in all. Zero value bytes are dropped, so values can hold 0 to 3 entries.
	 */
	public ByteTableRecord(final ByteBuffer _buffer) {
		this.kind = _buffer.get();
		this.shape = ContestCategory.fromValue(_buffer.get());
		_buffer.get();
		final ByteList _bytes = new ByteList();
		for (int _i = 0; _i < 3; ++_i) {
			final byte _type;
			if ((_type = _buffer.get()) != 0) {
				_bytes.add(_type);
			}
		}
		this.values = _bytes.toByteArray();
		_buffer.position(_buffer.position() + 2);
		this.sortValues();
	}

	public final HeaderData lookupType() {
		return (HeaderData) TableLoader.INSTANCE.patterns.getValue(this.kind);
	}

	/**
	 * Sorting is by signed byte value, so negative bytes come before positive ones.
	 */
	public final void sortValues() {
		Arrays.sort(this.values);
	}

	static {
		EMPTY_BYTES = new byte[0];
	}
}
