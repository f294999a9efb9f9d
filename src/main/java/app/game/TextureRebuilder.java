/*
 * Rebuilds the shared texture for the configured kind on selection: three consecutive archive
 * sections are read as palette, sample data and tile data, then decoded to a pixmap and uploaded
 * as a repeat-wrapped texture, with origin, overlay root and tint alpha reset.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public final class TextureRebuilder implements ItemHandler {

    public final Effect screen;
    public final int kind;

    public TextureRebuilder(Effect effect, int kind) {
        this.screen = effect;
        this.kind = kind;
    }

    @Override
    public final void onSelect(int i, Tween tween) {
        GameLoadTask state = this.screen.effectState;
        int kind = this.kind;

        Vec2 origin = state.originNode;
        origin.x = 0.0F;
        origin.y = 0.0F;

        Texture texture = state.texture;
        // Frees the previous texture's GPU memory before the field is replaced.
        if (texture != null) texture.dispose();

        AtlasBuilder atlas = state.atlas;
        // each kind spans three consecutive archive sections
        int section = kind * 3;

        // For kind 9 the sections are 27 (tiles), 28 (samples) and 29 (palette).
        PaletteTexture palette = new PaletteTexture((FileSection) atlas.archive.entries.get(section + 2));
        palette.readTexture();

        SampleLoader loader = new SampleLoader((FileSection) atlas.archive.entries.get(section + 1), false);
        loader.readHeader();

        TileDecoder decoder = new TileDecoder((FileSection) atlas.archive.entries.get(section));
        decoder.load();

        // Width defaults to 256; formats 2 and 3 widen it to the stride when that is larger, e.g.
        // stride 512 gives width 512.
        decoder.width = 256;
        int format = decoder.format;
        if ((format == 2 || format == 3) && 256 < decoder.stride) {
            decoder.width = decoder.stride;
        }

        // Height depends on kind: 192 for 8, 9, 11, 29 to 32 and 34; 256 for 23 and 25; 200
        // otherwise, each raised to the stride under the same format rule.
        if (kind == 8 || kind == 9 || kind == 11) {
            decoder.height = 192;
            if ((format == 2 || format == 3) && 192 < decoder.stride) {
                decoder.height = decoder.stride;
            }
        } else if (kind == 23 || kind == 25) {
            decoder.height = 256;
            if ((format == 2 || format == 3) && 256 < decoder.stride) {
                decoder.height = decoder.stride;
            }
        } else if (kind == 34 || kind == 29 || kind == 30 || kind == 31 || kind == 32) {
            decoder.height = 192;
            if ((format == 2 || format == 3) && 192 < decoder.stride) {
                decoder.height = decoder.stride;
            }
        } else {
            decoder.height = 200;
            if ((format == 2 || format == 3) && 200 < decoder.stride) {
                decoder.height = decoder.stride;
            }
        }

        Pixmap pixmap = decoder.decode(palette, loader);
        Texture newTexture = new Texture(pixmap);
        // The texture keeps its own copy of the pixels, so the pixmap can be freed right away.
        pixmap.dispose();

        Texture.TextureWrap wrap = Texture.TextureWrap.Repeat;
        newTexture.setWrap(wrap, wrap);
        state.texture = newTexture;

        Vec2 overlayRoot = state.overlayRoot;
        overlayRoot.x = 0.0F;
        overlayRoot.y = 0.0F;
        state.tint.a = 1.0F;
    }
}
