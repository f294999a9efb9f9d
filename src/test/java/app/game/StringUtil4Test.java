/*
 * Exercises StringUtil4's static helpers, one group per test. The groups are decompression from a
 * ByteBuffer and its refusals, peeking a flag without moving, case-insensitive text checks,
 * walk-direction codes between two points, duration text, searching a little-endian buffer for int
 * pairs, trimming and padding, and a field-move check. Each test builds its own input, so none
 * depends on another.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class StringUtil4Test {

    /**
     * Narrows each int to a byte so that values above 127, such as 0xFF, can be written as plain
     * literals, then wraps the array; the buffer starts at position 0.
     */
    private static ByteBuffer bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return ByteBuffer.wrap(b);
    }

    @Test
    void lz77RunsCopyOverlappingEarlierOutput() {
        // Two literals, then a run of 6 from 2 back.
        ByteBuffer data = bytes(0xFF, 0x10, 0x08, 0x00, 0x00, 0x20, 'A', 'B', 0x30, 0x01);
        // Decoding as US-ASCII turns the output back into letters: each byte the run copies
        // becomes a source for the next, so copying 6 from 2 back after AB repeats AB to eight
        // bytes.
        assertEquals("ABABABAB", new String(StringUtil4.decompress(1, data), StandardCharsets.US_ASCII));
    }

    @Test
    void extendedLz77TakesLongRunsFromThreeByteBlocks() {
        // Twenty copies of A must come from a single literal, so the long run reads output that it
        // is still writing.
        ByteBuffer data = bytes(0x11, 0x14, 0x00, 0x00, 0x40, 'A', 0x00, 0x20, 0x00);
        byte[] expected = new byte[20];
        java.util.Arrays.fill(expected, (byte) 'A');
        assertArrayEquals(expected, StringUtil4.decompress(0, data));
    }

    @Test
    void dataOfAnotherTypeOrReachingBeforeTheStartIsRefused() {
        // Both calls must throw GameRuntimeException: the first input is data of another type, and
        // the second points back before any output exists.
        assertThrows(GameRuntimeException.class, () -> StringUtil4.decompress(0, bytes(0x30, 1, 0, 0, 0)));
        assertThrows(GameRuntimeException.class, () -> StringUtil4.decompress(0, bytes(0x10, 4, 0, 0, 0x80, 0x10, 0x05)));
    }

    @Test
    void readFlagPeeksAtTheCompressionTypeWithoutMoving() {
        ByteBuffer data = bytes(0x00, 0x11, 0x21);
        data.position(1);
        // The position is the same before and after, so readFlag only peeks; the next byte gives a
        // different result.
        assertEquals(1, StringUtil4.readFlag(data, 1));
        assertEquals(1, data.position());
        data.position(2);
        assertEquals(0, StringUtil4.readFlag(data, 1));
    }

    @Test
    void textHelpersMatchIgnoringCase() {
        assertTrue(StringUtil4.containsIgnoreCase("Error: Out Of Memory", "out of memory"));
        assertTrue(StringUtil4.matchesPrefix("BGM 12", "bgm"));
        assertEquals("Poke Ball", StringUtil4.normalize("POKE BALL"));
        assertEquals(1, StringUtil4.opposite((byte) 0));
        assertEquals(2, StringUtil4.opposite((byte) 3));
    }

    @Test
    void directionFacesAlongTheLongerAxisInWalkCodes() {
        // (6, 9) is 1 along x and 4 along y, so the longer y axis gives code 0; (6, 1) gives 1,
        // (1, 6) gives 2, (9, 7) gives 3, and equal points fall back to 0.
        assertEquals(0, StringUtil4.directionBetween((short) 5, (short) 5, (short) 6, (short) 9));
        assertEquals(1, StringUtil4.directionBetween((short) 5, (short) 5, (short) 6, (short) 1));
        assertEquals(2, StringUtil4.directionBetween((short) 5, (short) 5, (short) 1, (short) 6));
        assertEquals(3, StringUtil4.directionBetween((short) 5, (short) 5, (short) 9, (short) 7));
        assertEquals(0, StringUtil4.directionBetween((short) 5, (short) 5, (short) 5, (short) 5));
    }

    @Test
    void durationsShowAtMostTheLargestUnitsAsked() {
        // 90065 seconds is 86400 + 3600 + 60 + 5, so one day, one hour, one minute and five
        // seconds; a second argument keeps only that many of the largest units.
        assertEquals("1d 1h 1m 5s", StringUtil4.formatDuration(90065));
        assertEquals("1d", StringUtil4.formatDuration(90065, 1));
        // 7200 seconds is exactly two hours, and the second unit is still shown as 0m rather than
        // dropped; a negative count shows as 0s.
        assertEquals("2h 0m", StringUtil4.formatDuration(7200, 2));
        assertEquals("0s", StringUtil4.formatDuration(-3));
    }

    @Test
    void intPatternsAreFoundInTheBuffersOrderOrRefused() {
        ByteBuffer data = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        // Ints 7, 9 and 11 sit at bytes 4, 8 and 12: locate(7, 9) leaves the position at the
        // pair's start (4), and seek(9, 11) leaves it just past the pair (16).
        data.putInt(4, 7).putInt(8, 9).putInt(12, 11);
        StringUtil4.locate(7, 9, data);
        assertEquals(4, data.position());
        StringUtil4.seek(data, 9, 11);
        assertEquals(16, data.position());
        // The reversed pair 9 then 7 occurs nowhere in the buffer, so locate throws.
        assertThrows(GameRuntimeException.class, () -> StringUtil4.locate(9, 7, data));
    }

    @Test
    void textIsTrimmedOnlyWhenAskedAndPaddedToWidth() {
        assertEquals("x", StringUtil4.trim("  x ", true));
        assertEquals(" x", StringUtil4.trim(" x", false));
        // pad fills with spaces up to width 3 and never cuts a longer string.
        assertEquals("ab ", StringUtil4.pad("ab", 3));
        assertEquals("abcd", StringUtil4.pad("abcd", 3));
    }

    @Test
    void onlyTheFieldMovesTheTreeNamesAreUsable() {
        // Move 230 counts whatever the flag, 19 counts only when the flag is true, and 15 counts
        // in neither case.
        assertTrue(StringUtil4.isFieldUsable((short) 230, false));
        assertTrue(StringUtil4.isFieldUsable((short) 19, true));
        assertFalse(StringUtil4.isFieldUsable((short) 19, false));
        assertFalse(StringUtil4.isFieldUsable((short) 15, true));
    }
}
