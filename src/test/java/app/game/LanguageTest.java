/*
 * Tests Language's lookups by numeric code and by key, and follows a language choice from the
 * setup panel's combo box into KeyBindings and then into the login packet sent to the game server.
 * The second test changes process-wide statics (config directory, language code, cartridges) and
 * restores them in finally.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LanguageTest {

    @TempDir
    Path config;

    @Test
    void anUnknownCodeIsOtherOnlyWhenAskedAndAnUnknownKeyIsOther() {
        // With an unknown code, passing true yields OTHER and passing false yields null.
        assertSame(Language.OTHER, Language.fromId((byte) 100, true));
        assertNull(Language.fromId((byte) -1, false), "an optional key with an unknown code stays absent");
        // Lookup by key treats the empty string as OTHER, ignores case, and resolves a region tag
        // such as "de-CH" to its language, DE.
        assertSame(Language.OTHER, Language.of(""), "the empty setting still has a label");
        assertSame(Language.OTHER, Language.of(Language.OTHER.key.toUpperCase()));
        assertSame(Language.DE, Language.of("de-CH"), "a language tag is its language");
    }

    /**
     * Depth-first search that checks the widget itself before its children, in index order; it
     * returns the first ComboBoxWidget found, or null when there is none.
     */
    static ComboBoxWidget languageBox(Widget w) {
        if (w instanceof ComboBoxWidget) {
            return (ComboBoxWidget) w;
        }
        for (int i = 0; i < w.getChildCount(); i++) {
            ComboBoxWidget box = languageBox(w.getChild(i));
            if (box != null) {
                return box;
            }
        }
        return null;
    }

    @Test
    void theLanguageChosenInTheSetupStaysChosenAndTheLoginSendsIt() throws Exception {
        // The app must be started before the panel and the login packet can be built.
        HudManagerTest.startTheApp();
        File savedConfig = AppPaths.configDir;
        String savedLanguage = KeyBindings.languageCode;
        CartridgeManager savedRoms = Game2.cartridges;
        AppPaths.configDir = config.toFile();
        try {
            new Console();
            Game2.cartridges = new CartridgeManager();
            RomPanel setup = new RomPanel();
            // The box's index for German is taken as the position of "de" among Logger3's language
            // keys.
            int german = Arrays.asList(Logger3.languages.keys()).indexOf("de");
            ComboBoxWidget box = languageBox(setup.root);
            box.selectIndex(german);
            // The box's callbacks are run by hand so the selection is applied the way a user's
            // choice would be.
            ListenerArrays.runAll(box.callbacks);
            assertEquals("de", KeyBindings.languageCode);
            // The box is looked up again on setup.root, because the panel rebuilds it.
            assertEquals(german, languageBox(setup.root).getSelected(), "the rebuilt box keeps the choice");

            // The game server's login (LoginPacketWriter): flag 0, world, key length 0, address, magic, version, language.
            ByteBuffer login = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
            // The packet is written into a 256-byte little-endian buffer, and the language code is
            // read from offset 18.
            new LoginPacketWriter().decode(HudManagerTest.connect(new Controller4(0, null, new byte[0])), login);
            assertEquals(Language.DE.code, login.get(18));
        } finally {
            AppPaths.configDir = savedConfig;
            Game2.cartridges = savedRoms;
            KeyBindings.languageCode = savedLanguage;
        }
    }
}
