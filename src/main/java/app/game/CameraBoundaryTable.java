/*
 * Parses a camera boundary table from a buffer: an int count, then count entries of six ints each,
 * of which the last four become left, right, top and bottom of a RectBounds. For example, a count
 * of 2 takes 4 + 2 × 24 = 52 bytes. Any bytes left over only trigger a console notice naming the
 * table's index.
 */
package app.game;

import java.nio.ByteBuffer;

public final class CameraBoundaryTable {
	public int count;

	public RectBounds[] entries;

	public CameraBoundaryTable(final short _index, final ByteBuffer _buffer) {
		this.count = _buffer.getInt();
		this.entries = new RectBounds[this.count];
		for (int _i = 0; _i < this.count; ++_i) {
			this.entries[_i] = new RectBounds();
			// two values per entry that are read but not kept
			_buffer.getInt();
			_buffer.getInt();
			this.entries[_i].left = _buffer.getInt();
			this.entries[_i].right = _buffer.getInt();
			this.entries[_i].top = _buffer.getInt();
			this.entries[_i].bottom = _buffer.getInt();
		}
		if (_buffer.hasRemaining()) {
			System.out.println("more bytes found camera boundary file @" + _index);
		}
	}
}
