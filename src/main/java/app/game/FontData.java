package app.game;

/**
 * The glyphs of a font, in pages of 512 by char, and the metrics TextLayout measures with.
 */
public final class FontData {
    public final PagedGlyphMetrics[][] glyphs = new PagedGlyphMetrics[128][];
    /** Drawn for a char the font has no glyph for; with none, such chars are skipped. */
    public PagedGlyphMetrics missingGlyph;
    public float scale = 1.0f;
    /** Left padding before a line's first glyph. */
    public float ascent;
    /** Right padding after a line's last glyph. */
    public float baseOffset;
    /** Height added to a layout's text height. */
    public float padding;
    /** Line advance. */
    public float spacing;
    public float spaceWidth;
    /** Share of a line advance that an empty line takes. */
    public float spaceScale = 1.0f;
    public boolean markupEnabled;

    public static boolean isSpace(char c) {
        switch (c) {
            case '\n':
            case '\r':
            case '\t':
            case ' ':
                return true;
            default:
                return false;
        }
    }

    public final PagedGlyphMetrics getGlyph(char ch) {
        PagedGlyphMetrics[] page = this.glyphs[ch >>> 9];
        return page == null ? null : page[ch & 511];
    }

    /**
     * Adds the glyphs of str[start, end) to the run, and one advance before each glyph: from the
     * line start for the first glyph of a line (lastGlyph null), else the previous glyph's advance
     * and kerning. A last entry is the last glyph's width.
     */
    public final void appendRun(TextStyleState run, CharSequence str, int start, int end, PagedGlyphMetrics lastGlyph) {
        if (start == end) {
            return;
        }
        ObjectList characters = run.characters;
        VertexArray advances = run.state;
        do {
            char ch = str.charAt(start++);
            if (ch == '\r') {
                continue;
            }
            PagedGlyphMetrics glyph = getGlyph(ch);
            if (glyph == null) {
                if (this.missingGlyph == null) {
                    continue;
                }
                glyph = this.missingGlyph;
            }
            characters.add(glyph);
            advances.add(lastGlyph == null
                    ? -glyph.kerning * this.scale - this.ascent
                    : (lastGlyph.advanceX + kerning(lastGlyph, ch)) * this.scale);
            lastGlyph = glyph;
            // "[[" is an escaped bracket: one glyph for both chars.
            if (this.markupEnabled && ch == '[' && start < end && str.charAt(start) == '[') {
                start++;
            }
        } while (start < end);
        if (lastGlyph != null) {
            advances.add((lastGlyph.topOffset + lastGlyph.kerning) * this.scale - this.baseOffset);
        }
    }

    /** The kerning pair value PagedGlyphMetrics.putByte stored for the char after the glyph. */
    private static int kerning(PagedGlyphMetrics glyph, char next) {
        byte[][] pages = glyph.pages;
        if (pages == null) {
            return 0;
        }
        byte[] page = pages[next >>> 9];
        return page == null ? 0 : page[next & 511];
    }
}
