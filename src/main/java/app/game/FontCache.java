package app.game;

import com.badlogic.gdx.graphics.g2d.BitmapFontCache;

/** Text laid out once by a GuiFont and drawn again each frame (TWL's FontCache). */
public final class FontCache {
    public final BitmapFontCache cache;

    public FontCache(BitmapFontCache cache) {
        this.cache = cache;
    }

    /** Drops the laid-out glyphs. */
    public void release() {
        this.cache.clear();
    }
}
