/*
 * Writes one frame to a temporary file and reads it back through FileTransport.readPacket. The
 * tests cover the packet id and text, a declared length longer than the bytes present, and how the
 * transport's state field changes what a read returns.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The file transport: frames of a little-endian type index and length, then the body as text. */
class FileTransportTest {

    @TempDir
    Path dir;

    FileTransport open(int typeIndex, int length, String body) throws IOException {
        byte[] text = body.getBytes();
        // Eight bytes of header, two little-endian ints, come before the body; with "hello" the
        // file is 13 bytes.
        ByteBuffer frame = ByteBuffer.allocate(8 + text.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.putInt(typeIndex).putInt(length).put(text);
        Path file = dir.resolve("frames");
        Files.write(file, frame.array());
        // Each call rewrites the same file name, so every test reads only its own frame.
        return new FileTransport(new ConnectionSettings(), new HashMap(), file.toString());
    }

    @Test
    void aFrameIsReadWithItsTypeAndText() throws IOException {
        Packet2 packet = open(1, 5, "hello").readPacket();
        assertEquals(2, packet.packetId, "type index 1 is FRAME");
        assertEquals("hello", packet.payload.toString());
    }

    @Test
    void aLengthPastTheEndOfTheFileFailsTheRead() throws IOException {
        // Declares 6 body bytes while only 5 follow the header, so the read runs past the end of
        // the file.
        FileTransport transport = open(1, 6, "hello");
        assertThrows(IOException.class, transport::readPacket);
    }

    @Test
    void aClosingTransportGivesACloseFrameAndAClosedOneFails() throws IOException {
        FileTransport transport = open(1, 5, "hello");
        // With state 4 the read returns a close packet with no payload instead of the frame; with
        // state 5 the read throws.
        transport.state = 4;
        Packet2 close = transport.readPacket();
        assertEquals(3, close.packetId);
        assertNull(close.payload);
        transport.state = 5;
        assertThrows(IOException.class, transport::readPacket);
    }
}
