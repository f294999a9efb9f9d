/*
 * Decodes an effect table in two steps. writeValues reads the header, including the entry count.
 * onFlush then reads that many entries, so it must run after writeValues.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class EffectTable extends PacketWriter2 {
    public short count;
    public ArrayList entries = new ArrayList();

    @Override
    public final void writeValues(ByteBuffer buffer, int... args) {
        this.count = buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        // The mask keeps the sequence unsigned, so a raw short of -1 becomes 65535.
        this.sequence = buffer.getShort() & 0xffff;
    }

    @Override
    public final void onFlush(ByteBuffer buffer) {
        // A count read as negative leaves the loop with nothing added.
        for (int i = 0; i < this.count; i++) {
            EffectEntry entry = new EffectEntry();
            entry.id = buffer.getShort();
            entry.kind = buffer.get();
            entry.value = buffer.get();
            this.entries.add(entry);
        }
    }
}
