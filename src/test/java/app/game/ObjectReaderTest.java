/*
 * Checks that ObjectReader subclasses read back what the writers produce. SampleRecord reads a
 * string, a varint and a packed state, in that order. The first test builds a buffer with
 * TextWriter, raw varint bytes and RecordCodec, then checks each field and that no bytes are left
 * over. A record whose length claims more bytes than the buffer holds must be incomplete, and a
 * login packet must be written as its opcode byte and then its payload.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

class ObjectReaderTest {

    /** A record of a string, a varint and a packed state, the way the readers declare them. */
    static final class SampleRecord extends ObjectReader {
        String text;
        int count;
        PackedState state;

        SampleRecord(ByteBuffer data) {
            super(data, 0);
        }

        @Override
        public void read() {
            text = readString();
            count = readVarInt();
            state = readPacked();
        }

        /**
         * run does nothing because these tests only read.
         */
        @Override
        public void run() {
        }
    }

    static ByteBuffer buffer() {
        return ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Test
    void readsBackWhatTheWritersWrite() {
        PackedState sent = new PackedState();
        sent.kind0 = 7;
        sent.kind1 = 3;
        sent.value0 = 5;
        sent.kind8 = 12;
        sent.value7 = 1000;
        sent.extra = -2;
        ByteBuffer out = buffer();
        TextWriter.writeString("Grüße, trainer", out);
        // 300 is 256 + 44: the low seven bits, 0x2C, with the continue bit set give 0xAC, and the
        // rest, 300 >> 7 = 2, gives 0x02.
        out.put((byte) 0xAC).put((byte) 0x02); // 300 as a varint
        RecordCodec.writeRecord(out, sent);
        // flip makes the written bytes the readable range before the record reads them.
        out.flip();

        SampleRecord record = new SampleRecord(out);
        assertTrue(record.isComplete());
        assertEquals("Grüße, trainer", record.text);
        assertEquals(300, record.count);
        assertEquals(7, record.state.kind0);
        assertEquals(3, record.state.kind1);
        assertEquals(5, record.state.value0);
        assertEquals(-1, record.state.value2); // left at its default, which packs as all ones
        assertEquals(12, record.state.kind8);
        assertEquals(1000, record.state.value7);
        assertEquals(-2, record.state.extra);
        // Nothing may be left over, so the reader consumed exactly the bytes each writer produced.
        assertEquals(0, out.remaining());
    }

    @Test
    void aShortRecordIsNotComplete() {
        ByteBuffer out = buffer();
        // The short is taken as the string's byte length, so a claim of 10 bytes with only 3
        // present leaves the record incomplete.
        out.putShort((short) 10).put("abc".getBytes()); // says 10 bytes, holds 3
        out.flip();
        assertFalse(new SampleRecord(out).isComplete());
    }

    @Test
    void aLoginPacketIsItsOpcodeAndPayload() {
        ByteBuffer out = buffer();
        Packet packet = new StringPacket5("hi");
        out.put((byte) packet.opcode);
        packet.writePayload(out);
        out.flip();
        // StringPacket5's opcode is 8, and its payload is a 2-byte length followed by the string's
        // bytes, read little-endian as the buffer is set.
        assertEquals(8, out.get());
        assertEquals(2, out.getShort());
        assertEquals('h', out.get());
        assertEquals('i', out.get());
        assertEquals(0, out.remaining());
    }
}
