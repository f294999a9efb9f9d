/*
 * Reads a count, then that many int offsets, then creates one element per offset from the provider
 * and has it read the buffer at that offset.
 */
package app.game;

import java.nio.ByteBuffer;

public final class OffsetTable2 {
	public int count;
	public int[] offsets;
	public PacketWriter[] elements;

	public OffsetTable2(final ByteBuffer byteBuffer, final ValueProvider valueProvider) {
		count = byteBuffer.getInt();
		offsets = new int[count];
		elements = new PacketWriter[count];
		for (int i = 0; i < count; ++i) {
			offsets[i] = byteBuffer.getInt();
		}
		for (int j = 0; j < count; ++j) {
			elements[j] = valueProvider.get();
			// Only a ShapeListLoader at offset 0 is left unread; any other element is read, even
			// at offset 0.
			if (offsets[j] != 0 || elements[j].getClass() != ShapeListLoader.class) {
				byteBuffer.position(offsets[j]);
				elements[j].write(byteBuffer);
			}
		}
	}
}
