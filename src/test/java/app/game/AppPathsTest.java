/*
 * Checks that AppPaths.load writes a client.properties with a localhost login host when none
 * exists, and that values later written to the file are read back into defaultHost and
 * defaultPort. The static settings are saved when the test instance is made and put back after
 * each test, so a changed configDir or address does not leak into other tests.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AppPathsTest {
    @TempDir
    Path dir;

    final File savedDir = AppPaths.configDir;
    final String savedHost = AppPaths.defaultHost;
    final int savedPort = AppPaths.defaultPort;

    @AfterEach
    void restore() {
        AppPaths.configDir = savedDir;
        AppPaths.defaultHost = savedHost;
        AppPaths.defaultPort = savedPort;
    }

    @Test
    void serverAddressesAreSettingsThatDefaultToThisMachine() throws Exception {
        AppPaths.configDir = dir.toFile();
        // This first load runs in an empty temp directory, so the file is created with its
        // defaults.
        AppPaths.load();
        File file = new File(dir.toFile(), "client.properties");
        assertTrue(file.exists());
        assertTrue(Files.readString(file.toPath()).contains("client.net.login.host=localhost"));
        // Writing the file directly and loading again shows that load reads existing values and
        // does not only write defaults.
        Files.writeString(file.toPath(), "client.net.login.host=login.example.invalid\nclient.net.login.port=7777\n");
        AppPaths.load();
        assertEquals("login.example.invalid", AppPaths.defaultHost);
        assertEquals(7777, AppPaths.defaultPort);
    }
}
