package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;

/**
 * A font of the widget toolkit (TWL's Font over a libGDX BitmapFont). Text is measured in whole
 * pixels and drawn at GUI coordinates (y down: the font must be a flipped BitmapFont), with the
 * top of the line at y. Widgets that are disabled draw with the disabled colour.
 */
public class GuiFont implements TurnListener {
    /** The UI's default font, once the skin is loaded; compact when it is the small variant. */
    public static GuiFont font;
    public static boolean compact;

    public final BitmapFont bitmapFont;
    /** Fonts whose glyphs stand in for ones this font lacks (see FallbackFontData). */
    public BitmapFont[] fonts = new BitmapFont[0];
    /** The batch drawing goes to; the GUI sets it. Without one nothing is drawn. */
    public Batch batch;
    public Color color = new Color(Color.WHITE);
    public Color disabledColor = new Color(0.5f, 0.5f, 0.5f, 1f);
    private final GlyphLayout layout = new GlyphLayout();

    public GuiFont(BitmapFont bitmapFont) {
        this.bitmapFont = bitmapFont;
    }

    /** The font that text caches are made for. */
    public final GuiFont getFont() {
        return this;
    }

    public final FontCache createCache() {
        return new FontCache(this.bitmapFont.newFontCache());
    }

    public final int getLineHeight() {
        return (int) Math.ceil(this.getLineHeightF());
    }

    public final float getLineHeightF() {
        return Math.abs(this.bitmapFont.getLineHeight());
    }

    /** Distance from the top of a line to the baseline. */
    public final int getBaseLine() {
        return (int) Math.abs(this.bitmapFont.getAscent() - this.bitmapFont.getCapHeight()) + (int) Math.abs(this.bitmapFont.getCapHeight());
    }

    public final int computeTextWidth(CharSequence text) {
        return this.computeTextWidth(text, 0, text.length());
    }

    public final int computeTextWidth(CharSequence text, int start, int end) {
        if (end <= start) {
            return 0;
        }
        this.layout.setText(this.bitmapFont, text, start, end, this.color, 0, Align.left, false, null);
        return (int) Math.ceil(this.layout.width);
    }

    /** The width of the widest line. */
    public final int computeMultiLineTextWidth(CharSequence text) {
        int max = 0;
        int start = 0;
        for (int i = 0, n = text.length(); i <= n; i++) {
            if (i == n || text.charAt(i) == '\n') {
                max = Math.max(max, this.computeTextWidth(text, start, i));
                start = i + 1;
            }
        }
        return max;
    }

    private Color colorFor(TimedFlagMap state) {
        return state != null && state.canEnter(Widget.DISABLED) ? this.disabledColor : this.color;
    }

    /** @return the width drawn */
    public final int drawText(TimedFlagMap state, int x, int y, CharSequence text) {
        return this.drawText(state, x, y, text, 0, text.length());
    }

    /** Draws text[start, end) on one line. @return the width drawn */
    public final int drawText(TimedFlagMap state, int x, int y, CharSequence text, int start, int end) {
        if (end <= start) {
            return 0;
        }
        this.layout.setText(this.bitmapFont, text, start, end, this.colorFor(state), 0, Align.left, false, null);
        if (this.batch != null) {
            this.bitmapFont.draw(this.batch, this.layout, x, y);
        }
        return (int) Math.ceil(this.layout.width);
    }

    /** Draws text line by line, each line aligned within width. */
    public final void drawMultiLineText(TimedFlagMap state, int x, int y, CharSequence text, int width, Alignment3 align) {
        this.layout.setText(this.bitmapFont, text, 0, text.length(), this.colorFor(state), width, toAlign(align), false, null);
        if (this.batch != null) {
            this.bitmapFont.draw(this.batch, this.layout, x, y);
        }
    }

    /** Lays text out into the cache, each line aligned within width. @return the layout (its width and height) */
    public final GlyphLayout cacheMultiLineText(FontCache cache, CharSequence text, int width, Alignment3 align) {
        cache.cache.clear();
        return cache.cache.addText(text, 0, 0, 0, text.length(), width, toAlign(align), false);
    }

    public final void drawFromCache(FontCache cache, TimedFlagMap state, int x, int y) {
        if (this.batch != null) {
            cache.cache.setPosition(x, y);
            cache.cache.tint(this.colorFor(state));
            cache.cache.draw(this.batch);
        }
    }

    private static int toAlign(Alignment3 align) {
        return align == Alignment3.CENTER ? Align.center : align == Alignment3.RIGHT ? Align.right : Align.left;
    }

    @Override
    public void dispose() {
        this.bitmapFont.dispose();
    }
}
