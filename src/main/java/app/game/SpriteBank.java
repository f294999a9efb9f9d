/*
 * Parses a sectioned block. It skips 4 bytes and an int, reads eight section offsets, and skips 24
 * bytes. It then builds one OffsetTable2 per offset, pairing section i with the i-th reader in the
 * array.
 */
package app.game;

import java.nio.ByteBuffer;

public final class SpriteBank extends BufferView {
	public OffsetTable2[] frames;

	public SpriteBank(BinaryHeaderReader header) {
		super(header, header.sectionOffset, header.count);
		ByteBuffer buffer;
		(buffer = this.getSlice()).get(new byte[4]);
		buffer.getInt();
		int[] offsets = new int[8];

		for (int i = 0; i < 8; ++i) {
			offsets[i] = buffer.getInt();
		}

		buffer.position(buffer.position() + 24);
		ValueProvider[] readers = new ValueProvider[]{RecordReader::new, SkipPacketWriter::new, ShortTableLoader::new, ShortRecord::new, SkipHeaderReader::new, ShapeListLoader::new, SkipHeaderRecord::new, UnknownBlockReader::new};
		this.frames = new OffsetTable2[8];

		for (int i = 0; i < 8; ++i) {
			// Each offset is an absolute position within the slice, not relative to the header
			// end.
			buffer.position(offsets[i]);
			OffsetTable2 table = new OffsetTable2(buffer, readers[i]);
			this.frames[i] = table;
		}

	}
}
