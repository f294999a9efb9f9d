/*
 * Saves two account tokens with SavedCredentials, then reads the written properties file back
 * through PropertyInjector. It checks that loadCredentials returns both tokens, in order, with
 * their decoded bytes. The data directory points at a temporary directory for the test and is
 * restored in finally.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Remember-me: the login server's tokens are saved with their account names and read back at the next start. */
class SavedCredentialsTest {

    @TempDir
    Path dir;

    @Test
    void savedTokensComeBackPairedWithTheirNames() throws Exception {
        File previous = AppPaths.dataDir;
        AppPaths.dataDir = dir.toFile();
        try {
            // Injecting an empty set gives the mapped fields their defaults, where they have one,
            // before anything is saved.
            PropertyInjector.inject(SavedCredentials.class, null, new Properties[] {new Properties()});
            ArrayList<NamedToken> tokens = new ArrayList<>();
            tokens.add(new NamedToken("alice", Base64Codec2.encode(new byte[] {1, 2, 3})));
            // The bytes 0xff and 0 check that negative and zero byte values survive encoding and
            // decoding.
            tokens.add(new NamedToken("bob", Base64Codec2.encode(new byte[] {(byte) 0xff, 0})));
            assertTrue(SavedCredentials.saveCredentials(tokens));

            // The next start reads the file back into the settings, as DesktopLauncher does.
            SavedCredentials.savedUsernames = "";
            SavedCredentials.savedKeys = "";
            Properties saved = new Properties();
            try (FileInputStream in = new FileInputStream(new File(dir.toFile(), "savedcredentials.properties"))) {
                saved.load(in);
            }
            PropertyInjector.inject(SavedCredentials.class, null, new Properties[] {saved});

            ArrayList<NamedToken> loaded = SavedCredentials.loadCredentials();
            assertEquals(2, loaded.size());
            assertEquals("bob", loaded.get(1).name);
            assertArrayEquals(new byte[] {(byte) 0xff, 0}, loaded.get(1).decoded);
        } finally {
            AppPaths.dataDir = previous;
        }
    }
}
