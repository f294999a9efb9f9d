package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

/** Loading the client's data at start: data/data.pak, a gzipped version-117 file of typed records. */
class DataPakLoaderTest {

    @Test
    void theShippedDataPakLoads() {
        FileFactory files = GameContext2.fileSystem;
        GameContext2.fileSystem = new FileFactory();
        try {
            assertTrue(DataPakLoader.load());
            assertTrue(TableLoader.INSTANCE.loaded);
            // Its item record (type 3): the bag's own special kinds are usable, and some ask first.
            assertEquals(TargetType.DEFAULT, ItemRegistry.INSTANCE.getOrCreate((short) 1028).getUsableState(false));
            assertTrue(ItemRegistry.INSTANCE.getOrCreate((short) 1287).reusable);
        } finally {
            GameContext2.fileSystem = files;
        }
    }

    @Test
    void aRecordOfUnknownTypeIsSkippedByItsSize() {
        ByteBuffer buf = ByteBuffer.allocate(5 + 3 + 1).order(ByteOrder.LITTLE_ENDIAN);
        buf.put((byte) 99).putInt(3).put(new byte[] {7, 7, 7}).put((byte) 42).flip();
        assertTrue(DataPakLoader.applyRecord(buf));
        assertEquals(42, buf.get());
    }
}
