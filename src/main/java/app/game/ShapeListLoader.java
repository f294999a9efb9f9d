/*
 * Reads a count, then for each entry skips two ints and stores a new empty ShapeEntry, consuming 4
 * + 8 × count bytes.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ShapeListLoader extends PacketWriter {

	public int count;

	public ShapeEntry[] entries;

	@Override
	public final void write(ByteBuffer buffer) {
		this.count = buffer.getInt();
		this.entries = new ShapeEntry[this.count];
		for (int i = 0; i < this.count; i++) {
			// Each entry's two ints are skipped.
			buffer.getInt();
			buffer.getInt();
			this.entries[i] = new ShapeEntry();
		}
	}
}
