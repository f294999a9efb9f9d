package app.game;

import com.badlogic.gdx.graphics.Color;

/**
 * A font as TextLayout lays text out with it: its glyphs and metrics, and the colour its cache
 * draws in when the caller gives none.
 */
public final class BitmapFont {
    public final FontData fontData;
    public final Cache cache = new Cache();

    public BitmapFont(FontData fontData) {
        this.fontData = fontData;
    }

    public static final class Cache {
        public final Color defaultColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
