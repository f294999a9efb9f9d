/*
 * Reads a chunk header in two steps: writeValues takes the sequence number, then onFlush skips
 * framing bytes, reads the flags and builds the resource list from a RecordTable of ItemTrackData.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ChunkHeader extends PacketWriter2 {
    public int flags;
    public ObjectList resource;

    @Override
    public void writeValues(ByteBuffer data, int... sizes) {
        this.sequence = data.getInt();
    }

    @Override
    public void onFlush(ByteBuffer data) {
        data.getInt();
        // The mask reads the short as unsigned, giving 0 to 65535.
        this.flags = data.getShort() & 0xFFFF;
        data.get();
        data.get();
        // Uses the sequence set by writeValues.
        this.resource = new RecordTable(data, ItemTrackData::new, sequence).items;
    }
}
