/*
 * Checks that loadPropertiesFromDir reads only the .properties files lying directly in the given
 * directory. A text file and a .properties file in a subdirectory are both present, yet exactly
 * one set comes back.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertiesLoaderTest {

    @Test
    void loadsOnlyThePropertiesFilesOfTheDirectoryItself(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("a.properties"), "key=top\n");
        Files.writeString(dir.resolve("b.txt"), "key=text\n");
        Files.createDirectory(dir.resolve("sub"));
        Files.writeString(dir.resolve("sub").resolve("c.properties"), "key=nested\n");

        Properties[] loaded = PropertiesLoader.loadPropertiesFromDir(dir.toFile());
        // Each file gives the same key a different value, so the single entry's value shows which
        // file was read.
        assertEquals(1, loaded.length);
        assertEquals("top", loaded[0].getProperty("key"));
    }
}
