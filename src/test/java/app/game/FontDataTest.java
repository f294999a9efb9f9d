/*
 * Builds a FontData with two hand-made glyphs and checks the positions appendRun records for
 * "AVx", where a kerning pair and a scale of 2 shape every value.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class FontDataTest {

    /**
     * The width is stored in topOffset and the x offset in kerning; the expected positions below
     * depend on these fields.
     */
    private static PagedGlyphMetrics glyph(char ch, int width, int xOffset, int advance) {
        PagedGlyphMetrics g = new PagedGlyphMetrics();
        g.glyphCode = ch;
        g.topOffset = width;
        g.kerning = xOffset;
        g.advanceX = advance;
        return g;
    }

    @Test
    void aRunAdvancesByEachGlyphsAdvanceAndKerningAndEndsOnTheLastGlyphsWidth() {
        FontData font = new FontData();
        font.scale = 2.0f;
        font.ascent = 1.0f;
        font.baseOffset = 1.0f;
        PagedGlyphMetrics a = glyph('A', 5, 1, 6);
        PagedGlyphMetrics v = glyph('V', 4, 0, 5);
        // A kerning of -2 when A is followed by V shrinks the A-to-V step from 6 to 4 before
        // scaling.
        a.putByte('V', -2);
        // Only page 0 is filled; its 512 slots cover the codes of 'A' and 'V'.
        font.glyphs[0] = new PagedGlyphMetrics[512];
        font.glyphs[0]['A'] = a;
        font.glyphs[0]['V'] = v;

        TextStyleState run = new TextStyleState();
        font.appendRun(run, "AVx", 0, 3, null);

        // 'x' has no glyph and no missing glyph is set: it is skipped.
        assertEquals(2, run.characters.size);
        // From the line start -1*2-1, A to V (6-2)*2, V's width (4+0)*2-1.
        assertArrayEquals(new float[] {-3.0f, 8.0f, 7.0f}, Arrays.copyOf(run.state.items, run.state.size));
    }
}
