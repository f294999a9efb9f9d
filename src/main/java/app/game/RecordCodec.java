/*
 * An abstract TextWriter subclass whose only own logic is a static helper that writes a
 * PackedState into a buffer in a fixed field order.
 */
package app.game;

import java.nio.ByteBuffer;

public abstract class RecordCodec extends TextWriter {
    public RecordCodec(int bufferSize) {
        super(bufferSize);
    }

    public RecordCodec() {}

    /**
     * Writes kind0, then eight shorts that each pack kind1..kind8 with value0..value7, then extra,
     * all at dst's position and in dst's byte order. dst needs room for the eight shorts (16
     * bytes) plus both end fields, or ByteBuffer throws BufferOverflowException.
     */
    public static void writeRecord(ByteBuffer dst, PackedState s) {
        dst.put(s.kind0);
        dst.putShort(PackedState.pack(s.kind1, s.value0));
        dst.putShort(PackedState.pack(s.kind2, s.value1));
        dst.putShort(PackedState.pack(s.kind3, s.value2));
        dst.putShort(PackedState.pack(s.kind4, s.value3));
        dst.putShort(PackedState.pack(s.kind5, s.value4));
        dst.putShort(PackedState.pack(s.kind6, s.value5));
        dst.putShort(PackedState.pack(s.kind7, s.value6));
        dst.putShort(PackedState.pack(s.kind8, s.value7));
        dst.put(s.extra);
    }
}
