package app.game;

import java.nio.ByteBuffer;

/**
 * A sequence record of a sound archive's INFO block (12 bytes). Only the leading file id is kept;
 * an empty slot (offset 0) reads the block's own "IN" magic, 20041.
 */
public final class RecordReader extends PacketWriter {
    public short sequenceId;

    @Override
    public final void write(ByteBuffer buffer) {
        this.sequenceId = buffer.getShort();
        buffer.position(buffer.position() + 10);
    }
}
