/*
 * Checks two DataReader kinds: a FilePath over a real file in a JUnit temporary folder, with its
 * length, partial reads and navigation through parent and child, and a ByteArrayFileHandle over an
 * in-memory array.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FilePathTest {

    @TempDir
    Path dir;

    @Test
    void absoluteHandlesReadTheirFileAndResolveNeighbours() throws Exception {
        File rom = dir.resolve("roms/game.gba").toFile();
        rom.getParentFile().mkdirs();
        Files.write(rom.toPath(), new byte[] {1, 2, 3, 4, 5});
        DataReader handle = new FilePath(rom, FileLocation.Absolute);
        assertEquals(5, handle.length());
        byte[] header = new byte[3];
        // Reads only the first 3 of the 5 bytes written, so header holds 1, 2, 3.
        handle.readInto(header, 3);
        assertArrayEquals(new byte[] {1, 2, 3}, header);

        DataReader folder = (DataReader) handle.parent();
        assertTrue(folder instanceof FilePath);
        DataReader sibling = (DataReader) folder.child("game.gba");
        assertArrayEquals(handle.readBytes(), sibling.readBytes());
        // Backslashes are replaced so the check also holds where File.getPath uses them, while
        // path() is expected to use forward slashes.
        assertEquals(rom.getPath().replace('\\', '/'), sibling.path());
    }

    @Test
    void inMemoryHandlesReadTheirBytes() {
        DataReader handle = new ByteArrayFileHandle("mem.bin", new byte[] {9, 8, 7}, 2);
        // The last argument, 2, limits the handle to the first two of the three bytes.
        assertArrayEquals(new byte[] {9, 8}, handle.readBytes());
    }
}
