/*
 * Reads a pointer record from a ByteBuffer and resolves it into TransformRecord or
 * TransformDecoder objects. Each 15-bit index addresses a fixed-size slot: with bit 15 set, 6-byte
 * slots from BcaModelLoader.getStartOffset(); otherwise 10-byte slots from getEndOffset(). The
 * buffer's position is restored to just after the pointer fields, so the caller keeps reading in
 * sequence.
 */
package app.game;

import java.nio.ByteBuffer;

public final class RecordPointer {
    public long headerValue;
    public TransformRecord primaryEntry;
    public TransformDecoder secondaryEntry;
    public long tableOffset;
    public int dataOffset;
    public TransformRecord[] primaryEntries;
    public TransformDecoder[] secondaryEntries;

    // The flag selects one inline entry or a table of count entries; bit 15 of each index picks the record type.
    public RecordPointer(final ByteBuffer byteBuffer, final int count, final boolean single) {
        if (single) {
            this.headerValue = byteBuffer.getInt();
            final int position = byteBuffer.position();
            // headerValue >> 15 equals 1 only for values 0x8000 to 0xFFFF; larger or negative ints
            // from getInt take the TransformDecoder branch using their low 15 bits.
            if (this.headerValue >> 15 == 1L) {
                // (i << 1) + i * 4 is 6 × i, so header 0x8003 resolves to the start offset + 18.
                byteBuffer.position(BcaModelLoader.getStartOffset() + (int)(((this.headerValue & 0x7FFFL) << 1) + (this.headerValue & 0x7FFFL) * 4L));
                this.primaryEntry = new TransformRecord(byteBuffer);
            } else {
                byteBuffer.position(BcaModelLoader.getEndOffset() + (int)((this.headerValue & 0x7FFFL) * 10L));
                this.secondaryEntry = new TransformDecoder(byteBuffer);
            }
            byteBuffer.position(position);
        } else {
            this.tableOffset = byteBuffer.getInt() & 0xFFFFFFFFL;
            this.dataOffset = byteBuffer.getInt();
            final int position2 = byteBuffer.position();
            this.primaryEntries = new TransformRecord[count];
            this.secondaryEntries = new TransformDecoder[count];
            for (int i = 0; i < count; ++i) {
                // The index table starts at dataOffset + getJacBase(), with entry i at 2 × i bytes
                // past it.
                byteBuffer.position(i * 2 + (this.dataOffset + BcaModelLoader.getJacBase()));
                final int n;
                // The char cast and mask give an unsigned 16-bit value. For each i only one of the
                // two arrays gets an element; the other array's slot stays null.
                if ((n = ((char)byteBuffer.getShort() & '\uffff')) >> 15 == 1) {
                    // When the computed slot lies at or past the limit, the position is not moved
                    // and the TransformRecord reads from just after the index.
                    if (byteBuffer.limit() > BcaModelLoader.getStartOffset() + (((n & 0x7FFF) << 1) + (n & 0x7FFF) * 4)) {
                        byteBuffer.position(BcaModelLoader.getStartOffset() + (((n & 0x7FFF) << 1) + (n & 0x7FFF) * 4));
                    }
                    this.primaryEntries[i] = new TransformRecord(byteBuffer);
                } else {
                    byteBuffer.position((n & 0x7FFF) * 10 + BcaModelLoader.getEndOffset());
                    this.secondaryEntries[i] = new TransformDecoder(byteBuffer);
                }
            }
            byteBuffer.position(position2);
        }
    }
}
