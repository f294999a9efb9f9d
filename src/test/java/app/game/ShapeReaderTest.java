/*
 * Checks that ShapeReader.load reads "key: value" lines from a reader and sets visible from the
 * first of them. A full input is consumed four lines and no further. A lone "active: false" line
 * loads without error, while an active shape whose later lines run out throws
 * GameRuntimeException.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.jupiter.api.Test;

class ShapeReaderTest {

    /**
     * Each call gives a fresh reader whose readLine returns the text's lines in order.
     */
    static BufferedReader lines(String text) {
        return new BufferedReader(new StringReader(text));
    }

    @Test
    void loadReadsTheValuesAfterTheColons() throws Exception {
        ShapeReader shape = new ShapeReader();
        BufferedReader reader = lines("active: true\nshape: ellipse\nedges: false\nside: top\nnext: 1\n");
        shape.load(reader);
        assertTrue(shape.visible);
        // Reading once more after load proves that load left the fifth line unread.
        assertEquals("next: 1", reader.readLine(), "load takes exactly its four lines");

        ShapeReader hidden = new ShapeReader();
        // Only one line is given, yet no exception is expected, unlike the two-line active input
        // in aMissingValueLineFails.
        hidden.load(lines("active: false\n"));
        assertFalse(hidden.visible);
    }

    @Test
    void aMissingValueLineFails() {
        ShapeReader shape = new ShapeReader();
        assertThrows(GameRuntimeException.class, () -> shape.load(lines("active: true\nshape: ellipse\n")));
    }
}
