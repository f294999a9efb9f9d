/*
 * Decodes a counted list of entries into a byte-keyed map in read and hands that map to the
 * handler in apply, which must come after read.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ArrayPacketReader extends PacketReader {
    public ByteObjectMap table;

    public ArrayPacketReader(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        this.table = new ByteObjectMap();
        int count = this.readCount();

        for(int index = 0; index < count; ++index) {
            // Keys are positions cast to byte, so position 200 is stored under key -56.
            this.table.put((byte) index, this.readEntry(this.readUnsignedByte()));
        }

    }

    @Override
    public final void apply() {
        if (this.getHandler() != null) {
            this.getHandler().table = this.table;
        }

    }
}
