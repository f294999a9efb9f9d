/*
 * Parses a binary index header from its buffer slice: a 4-byte magic, a skipped int, eight section
 * offsets and 24 further bytes, then builds one string table per offset. Section 1 is read as an
 * ArcTable and the rest as OffsetStringTable.
 */
package app.game;

import java.nio.ByteBuffer;

public final class IndexHeader extends BufferView {
    public int versionOffset;
    public int modelOffset;
    public int textureOffset;
    public int animOffset;
    public int skinOffset;
    public int soundOffset;
    public int mapOffset;
    public int extraOffset;
    public OffsetStringTable[] sections;

    public IndexHeader(BinaryHeaderReader h) {
        super(h, h.fileVersion, h.extraCount);
        ByteBuffer buffer = this.getSlice();
        byte[] magic = new byte[4];
        buffer.get(magic);
        buffer.getInt();
        versionOffset = buffer.getInt();
        modelOffset = buffer.getInt();
        textureOffset = buffer.getInt();
        animOffset = buffer.getInt();
        skinOffset = buffer.getInt();
        soundOffset = buffer.getInt();
        mapOffset = buffer.getInt();
        extraOffset = buffer.getInt();
        buffer.position(buffer.position() + '\u0018');
        sections = new OffsetStringTable[8];
        int[] offsets = new int[8];
        offsets[0] = versionOffset;
        offsets[1] = modelOffset;
        offsets[2] = textureOffset;
        offsets[3] = animOffset;
        offsets[4] = skinOffset;
        offsets[5] = soundOffset;
        offsets[6] = mapOffset;
        offsets[7] = extraOffset;

        for(int i = 0; i < offsets.length; ++i) {
            // Each offset is an absolute position in the slice, so sections may lie in any order.
            buffer.position(offsets[i]);
            if (i == 1) {
                // Only the second offset, modelOffset, gets the ArcTable form.
                sections[i] = new ArcTable(buffer);
            } else {
                sections[i] = new OffsetStringTable(buffer);
            }
        }

    }
}
