package app.game;

import java.nio.ByteBuffer;

// Packet that parses one bloom filter and then schedules the post-decode hook.
public final class ReadPacket extends PacketReader {
    public BloomFilter header;

    public ReadPacket(CompressedSession w, ByteBuffer body) {
        super(w, body);
    }

    @Override
    public final void read() {
        // Arguments are evaluated left to right, so the two ints are read before the
        // length-prefixed bytes. Reordering them changes the expected wire layout.
        this.header = new BloomFilter(readInt(), readInt(), BloomFilter.toBitSet(readBytes(readInt())));
    }

    @Override
    public final void apply() {
        final Runnable job = new RenderJobRunner(this);
        // Decoding ends here. The rest runs later in RenderJobRunner on the scheduler's executor.
        Core.INSTANCE.executor.execute(job);
    }
}
