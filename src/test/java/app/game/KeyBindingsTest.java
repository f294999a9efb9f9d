/*
 * Covers KeyBindings' static settings: saving and reloading through commit and load, key matching,
 * parsing of stored chat sets, and the subtitle slider's maximum. The settings are process-wide
 * statics, so each test records the values it touches and puts them back in finally. After each
 * test, restore returns AppPaths.configDir to the directory captured when that test instance was
 * created.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeyBindingsTest {
    @TempDir
    Path dir;

    /**
     * Read when each test instance is created, before the test points configDir at its temporary
     * directory.
     */
    final File savedDir = AppPaths.configDir;

    @AfterEach
    void restore() {
        AppPaths.configDir = savedDir;
    }

    @Test
    void settingsSurviveCommitAndLoad() throws Exception {
        // Redirects the config directory so commit writes into the JUnit temporary directory.
        AppPaths.configDir = dir.toFile();
        int keyA = KeyBindings.keyA;
        float uiScale = KeyBindings.uiScale;
        String rom = KeyBindings.romSlot2;
        KeyBindings.keyA = 62;
        KeyBindings.uiScale = 1.5F;
        KeyBindings.romSlot2 = "roms/2.nds";
        // With changed set, commit reports success and clears the flag.
        KeyBindings.changed = true;
        try {
            assertTrue(KeyBindings.commit());
            assertFalse(KeyBindings.changed);
            // The in-memory values are overwritten, so the asserts can only pass if load reads
            // them back from the saved file.
            KeyBindings.keyA = 1;
            KeyBindings.uiScale = 0;
            KeyBindings.romSlot2 = "";
            KeyBindings.load();
            assertEquals(62, KeyBindings.keyA);
            assertEquals(1.5F, KeyBindings.uiScale);
            assertEquals("roms/2.nds", KeyBindings.romSlot2);
        } finally {
            KeyBindings.keyA = keyA;
            KeyBindings.uiScale = uiScale;
            KeyBindings.romSlot2 = rom;
        }
    }

    @Test
    void anUnboundKeyMatchesNothing() {
        assertTrue(KeyBindings.matches(54, 54));
        assertFalse(KeyBindings.matches(54, 52));
        // A code matches only itself, and 0 matches nothing, not even 0.
        assertFalse(KeyBindings.matches(0, 0));
    }

    @Test
    void aStoredChatSetKeepsItsKnownKindsWhenOneIsUnknown() {
        String sets = KeyBindings.chatSets;
        try {
            // The stored form is "name:KIND,KIND,...". OLD_KIND is no known kind and is dropped,
            // which leaves NORMAL and WHISPER in the set named Talk.
            KeyBindings.chatSets = "Talk:NORMAL,OLD_KIND,WHISPER";
            NameSet set = KeyBindings.loadSets().get(0);
            assertEquals("Talk", set.name);
            assertEquals(2, set.names.size());
            assertTrue(set.names.contains(MessageType2.WHISPER));
        } finally {
            KeyBindings.chatSets = sets;
        }
    }

    @Test
    void subtitleSliderReadsTheStoredLimit() {
        int limit = KeyBindings.subtitleLimit;
        try {
            // 0 gives 100 and -1 gives 20, while a positive limit such as 50 is returned
            // unchanged.
            KeyBindings.subtitleLimit = 0;
            assertEquals(100, KeyBindings.getSubtitleMax());
            KeyBindings.subtitleLimit = -1;
            assertEquals(20, KeyBindings.getSubtitleMax());
            KeyBindings.subtitleLimit = 50;
            assertEquals(50, KeyBindings.getSubtitleMax());
        } finally {
            KeyBindings.subtitleLimit = limit;
        }
    }
}
