package app.game;

public final class FallbackFontData extends com.badlogic.gdx.graphics.g2d.freetype.RD {
    public final TextRenderer2 fallbackSources;

    public FallbackFontData(final TextRenderer2 fallbackSources) {
        this.fallbackSources = fallbackSources;
    }

    /**
     * Checks this font first, then each fallback font in array order. The first glyph found wins,
     * and the method returns null if no font has it.
     */
    @Override
    public final PagedGlyphMetrics ES(final char character) {
        PagedGlyphMetrics glyph = super.ES(character);
        if (glyph != null) {
            return glyph;
        }
        BitmapFont[] fonts;
        for (int length = (fonts = this.fallbackSources.fonts).length, i = 0; i < length; ++i) {
            final BitmapFont font = fonts[i];
            if ((glyph = font.fontData.ES(character)) != null) {
                return glyph;
            }
        }
        return null;
    }
}
