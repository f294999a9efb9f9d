/*
 * Builds a little-endian archive by hand, a 24-byte header and then two 48-byte blocks, and checks
 * that BinaryArchive.read keeps one record for each block, labelled with that block's name, and
 * leaves the buffer at its end.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class BinaryArchiveTest {

    /** One pattern block holding a single record with no body, named name. */
    private static void putBlock(ByteBuffer buffer, String name) {
        // The second int, 48, is the block's whole size: 8 + 12 + 4 + 4 + 4 bytes of fields plus
        // the 16-byte name.
        buffer.putInt(810828112).putInt(48);
        buffer.put((byte) 0).put((byte) 1).putShort((short) 0).putShort((short) 0).putShort((short) 0).putInt(0);
        buffer.putInt(0);
        buffer.putShort((short) 0).putShort((short) 0);
        buffer.putInt(-1);
        // Arrays.copyOf pads the ASCII name with zero bytes to 16, and the label is expected back
        // without that padding.
        buffer.put(Arrays.copyOf(name.getBytes(StandardCharsets.US_ASCII), 16));
    }

    @Test
    void keepsTheRecordsOfEveryBlock() {
        ByteBuffer buffer = ByteBuffer.allocate(120).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(810570818).putShort((short) 0).putShort((short) 0).putInt(120).putShort((short) 0).putShort((short) 2);
        // 24 is where the header ends and 72 is 24 + 48, the second block's start; the header's
        // 120 is the buffer's length and its last short, 2, matches these two offsets.
        buffer.putInt(24).putInt(72);
        putBlock(buffer, "walk");
        putBlock(buffer, "run");
        buffer.flip();

        BinaryArchive archive = BinaryArchive.read(buffer);

        assertEquals(2, archive.data.size);
        assertEquals("walk", ((MptModuleLoader) archive.data.get(0)).label);
        assertEquals("run", ((MptModuleLoader) archive.data.get(1)).label);
        assertEquals(120, buffer.position());
    }
}
