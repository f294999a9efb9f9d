/*
 * Looks up a glyph in this font's own data first. For characters it lacks, it tries each font of
 * fallbackSources in array order and returns the first glyph found, or null if none has one.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeBitmapFontData;

public final class FallbackFontData extends FreeTypeBitmapFontData {
    public final GuiFont fallbackSources;

    public FallbackFontData(final GuiFont fallbackSources) {
        this.fallbackSources = fallbackSources;
    }

    @Override
    public final Glyph getGlyph(final char character) {
        Glyph glyph = super.getGlyph(character);
        if (glyph != null) {
            return glyph;
        }
        BitmapFont[] fonts;
        // The fonts array is read again on every miss, so changes to fallbackSources.fonts apply
        // to the next lookup.
        for (int length = (fonts = this.fallbackSources.fonts).length, i = 0; i < length; ++i) {
            final BitmapFont font = fonts[i];
            if ((glyph = font.getData().getGlyph(character)) != null) {
                return glyph;
            }
        }
        return null;
    }
}
