/*
 * Writes a zip with one entry into a temporary folder, then checks that ZipResourceResolver finds
 * that entry from a path written with a backslash, and that an absent path gives a DataReader that
 * reports it does not exist and throws GameRuntimeException on read.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipResourceResolverTest {

    @Test
    void resolvesPathsToTheEntriesOfTheZip(@TempDir Path dir) throws Exception {
        Path zip = dir.resolve("res.zip");
        // The stream is closed before the zip is reopened, because the zip's central directory is
        // written only on close.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip.toFile()))) {
            out.putNextEntry(new ZipEntry("ui/skin.xml"));
            out.write("<skin/>".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        try (ZipFile file = new ZipFile(zip.toFile())) {
            ZipResourceResolver resolver = new ZipResourceResolver(file);
            assertEquals("<skin/>", resolver.resolve("ui\\skin.xml").readString("UTF-8"));
            // Resolving an absent path does not throw by itself; only reading it does.
            DataReader missing = resolver.resolve("ui/none.xml");
            assertFalse(missing.exists());
            assertThrows(GameRuntimeException.class, missing::read);
        }
    }
}
