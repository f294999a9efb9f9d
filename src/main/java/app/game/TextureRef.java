package app.game;

import java.nio.ByteBuffer;

/**
 * One material record of an NDS model: where its data is (sequence) and, read from there, its
 * texture image parameters (flagsD: bits 16 and 17 repeat, 18 and 19 mirror in s and t).
 */
public final class TextureRef extends PacketWriter2 {
    public long flagsD;

    @Override
    public final void writeValues(ByteBuffer buffer, int... values) {
        this.sequence = buffer.getInt();
    }

    /** Skips tag, size, the two colour words and the two polygon attribute words. */
    @Override
    public final void onFlush(ByteBuffer buffer) {
        buffer.position(buffer.position() + 20);
        this.flagsD = buffer.getInt() & 0xFFFFFFFFL;
    }
}
