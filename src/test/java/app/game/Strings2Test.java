/*
 * Loads three strings into the static Strings2 table once for the class, then checks lookup,
 * placeholder filling, fallbacks for missing ids, token resolution and the cartridge text paths.
 * The table is shared, so the ids used are in the 900000 range. The test that swaps an archive
 * slot puts it back in a finally block, so later tests see the original.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class Strings2Test {
    @BeforeAll
    static void loadTable() throws Exception {
        // Placeholders are two-digit slot numbers in braces; 900002 starts at slot 02 so that
        // explicit slot lists can be tested.
        String xml = "<strings><string id=\"900001\">A {00} B {01}</string>"
                + "<string id=\"900002\">{02} and {03}</string>"
                + "<string id=\"900003\">plain</string></strings>";
        Strings2.load(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void textComesFromTheTableByNumber() {
        assertEquals("plain", Strings2.get(900003));
        assertEquals("A x B y", Strings2.format(900001, "x", "y"));
    }

    @Test
    void aMissingIdShowsAsItsNumberOrTheCallersFallback() {
        assertEquals("900099", Strings2.getString(900099));
        // Without an entry, the id's digits are followed by the arguments, separated by spaces.
        assertEquals("900099 x 2", Strings2.format(900099, "x", "2"), "the values it would have held");
        assertEquals("???", Strings2.lookup(900099, "???"));
        assertEquals("plain", Strings2.getOrDefault(900003, "???"));
    }

    @Test
    void argumentsFillThePlaceholdersTheSlotsName() {
        // The slot bytes pick which placeholder each argument fills: p goes to {03} and q to {02},
        // which gives "q and p".
        assertEquals("q and p", Strings2.format(900002, new byte[] {3, 2}, new String[] {"p", "q"}));
        // Too few arguments leave the later placeholders as written.
        assertEquals("A only B {01}", Strings2.format(900001, "only"));
        java.util.function.IntFunction<String> formatter = RewardDescriber.numberFormatter;
        // numberFormatter is static, so it is swapped for Integer::toString to get a plain 3 and
        // then restored.
        RewardDescriber.numberFormatter = Integer::toString;
        assertEquals("A 3 B {01}", Strings2.applyArgs("A {00} B {01}", new RewardDescriber[] {new RewardDescriber(3)}));
        RewardDescriber.numberFormatter = formatter;
    }

    @Test
    void aNullArgumentListLeavesThePlaceholders() {
        assertEquals("A {00} B {01}", Strings2.format(900001, (String[]) null));
    }

    @Test
    void stringTokensAreResolvedAndUntrustedTextLosesItsBraces() {
        assertEquals("[plain]", Strings2.resolve("[{STRING_900003}]"));
        assertEquals("STRING_900003", Strings2.sanitize("{STRING_900003}"));
    }

    @Test
    void cartridgeTextWithoutACartridgeShowsAsMissing() {
        // No cartridge is loaded here, so category text formats to two dashes.
        assertEquals("--", Strings2.format(TextCategory.MESSAGES, 14, 3, "x"));
    }

    @Test
    void serverNamedCartridgeLinesComeOnePerLineFromTheUnsignedBank() {
        Strings2.Lines[] slot = Strings2.archives[Strings2.DEFAULT_SLOT];
        Strings2.Lines before = slot[TextCategory.MESSAGES.ordinal()];
        // Replaces the slot's lookup so that bank 200 yields two lines and any other bank yields
        // none.
        slot[TextCategory.MESSAGES.ordinal()] = bank -> bank == 200 ? new String[] {"first", "second"} : new String[0];
        try {
            // (byte) 200 is -56 when read as signed, so it only matches bank 200 if read as
            // unsigned; indices 1 and 0 pick second and first, and 5 is past both lines, so it
            // shows as --.
            assertEquals("second\nfirst\n--", Strings2.formatLines((byte) 200, new short[] {1, 0, 5}));
        } finally {
            slot[TextCategory.MESSAGES.ordinal()] = before;
        }
    }
}
