package app.game;

import java.nio.ByteBuffer;

/** A wave-archive record of a sound archive's INFO block: a file id and a skipped short. */
public final class ShortRecord extends PacketWriter {
    public short value;

    @Override
    public final void write(ByteBuffer buffer) {
        this.value = buffer.getShort();
        buffer.getShort();
    }
}
