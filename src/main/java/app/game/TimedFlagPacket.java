/*
 * Reads a flag byte and a seconds count and applies them to the unit registry. Every map entity in
 * the registry's buffers gets the flag as its size. seconds becomes tickCount and also sets a
 * deadline timestamp. Then, if the session's active map is in state 3, a no-op reader is enqueued
 * on it.
 */
package app.game;

import java.nio.ByteBuffer;
import java.util.Iterator;

public final class TimedFlagPacket extends PacketReader {

    public byte flag;
    public short seconds;

    public TimedFlagPacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        this.flag = this.readByte();
        this.seconds = this.readShort();
    }

    @Override
    public final void apply() {
        UnitRegistry registry = Game2.unitRegistry;
        byte flag = this.flag;
        short seconds = this.seconds;
        Cache2 buffers = registry.buffers;
        buffers.getClass();
        ChunkIterable chunks = new ChunkIterable(buffers);
        Iterator iterator = chunks.iterator();

        while(((BackwardBitIterator)iterator).hasNext()) {
            ((MapEntity)((ArrayCursor)iterator).currentItem()).size = flag;
        }

        registry.tickCount = seconds;
        // The deadline is seconds converted to milliseconds from now, e.g. 30 gives now + 30000.
        // Even the largest short, 32767, gives 32,767,000, which fits in an int.
        registry.timestamp = seconds * 1000 + System.currentTimeMillis();
        GameSession2 session = Game2.session;
        if(session != null) {
            ZlibSession activeMap = session.activeMap;
            if(activeMap != null && activeMap.state == 3) {
                activeMap.enqueue(new NoOpPacketReader());
            }
        }

    }
}
