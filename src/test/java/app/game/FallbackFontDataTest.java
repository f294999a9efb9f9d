/*
 * Checks that FallbackFontData, built over a GuiFont whose fonts array lists two fonts, finds a
 * glyph it lacks by searching those fonts in order, returns null when none has it, and prefers a
 * glyph set on itself.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.jupiter.api.Test;

class FallbackFontDataTest {

    @Test
    void aMissingGlyphComesFromTheFirstFallbackFontThatHasIt() {
        BitmapFontData lacking = new BitmapFontData();
        BitmapFontData having = new BitmapFontData();
        BitmapFont first = new BitmapFont(lacking, new TextureRegion(), false);
        BitmapFont second = new BitmapFont(having, new TextureRegion(), false);
        Glyph x = new Glyph();
        x.id = 'x';
        having.setGlyph('x', x);

        GuiFont renderer = new GuiFont(first);
        // Set after construction so the search order is first, then second; only second has 'x',
        // so a hit proves the search goes past the first font.
        renderer.fonts = new BitmapFont[] {first, second};
        FallbackFontData data = new FallbackFontData(renderer);

        assertSame(x, data.getGlyph('x'));
        assertNull(data.getGlyph('y'));

        Glyph own = new Glyph();
        data.setGlyph('x', own);
        assertSame(own, data.getGlyph('x'));
    }
}
