/*
 * Builds one texture atlas from two sprite parts read out of a GbaRom. The constructor reads both
 * parts, joins their sprites into parts, and sizes a page packer. loadTextures then packs both
 * parts into that packer, turns each page into a texture with Nearest filtering, and attaches the
 * atlas back to both parts. dispose releases the atlas.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

import java.nio.ByteBuffer;

public final class AtlasBuilder2
{

    public static final Logger2 LOG = LoggerFactory.getLogger(AtlasBuilder2.class);
    public final CellSprites[] parts;
    /**
     * Number of sprites in the first part: indices below it in parts come from offset1, and the
     * rest come from offset2.
     */
    public final int partCount;
    public PixmapPagePacker atlas;

    public AtlasBuilder2(int offset1, int offset2, GbaRom rom)
    {
        AtlasPart p1 = createPart(offset1, rom, null);
        // The second part gets the first as its copyFrom argument, while the first gets null.
        AtlasPart p2 = createPart(offset2, rom, p1);
        partCount = p1.size();
        parts = new CellSprites[p1.size() + p2.size()];
        // Pages are square and at most 1024 on a side, so a counterA of 512 gives 512 by 512
        // pages.
        atlas = new PixmapPagePacker(
                Math.min(1024, Counters.counterA),
                Math.min(1024, Counters.counterA),
                Format.RGBA8888, 2, true, new ShelfPacker());
        for (int i = 0; i < p1.size(); ++i) {
            parts[i] = p1.getSprites()[i];
        }
        for (int i = 0; i < p2.size(); ++i) {
            parts[p1.size() + i] = p2.getSprites()[i];
        }
        // Must run after parts is filled, because loadTextures scans parts.
        loadTextures(rom.duplicateBuffer(), p1, p2);
    }

    public static AtlasPart createPart(int offset, GbaRom rom, AtlasPart copyFrom)
    {
        return new AtlasPart(offset, rom, copyFrom);
    }

    public final void loadTextures(ByteBuffer buffer, AtlasPart p1, AtlasPart p2)
    {
        final TextureFilter filter = TextureFilter.Nearest;

        int highestPaletteId = -1;
        for (CellSprites set : parts) {
            if (set.id > highestPaletteId) {
                highestPaletteId = set.id;
            }
        }
        // The first part loads with the second passed in, and the second loads with null.
        p1.load(buffer, atlas, p2);
        p2.load(buffer, atlas, null);
        PagePacker packer = this.atlas;
        boolean mipMaps = false;
        // upload every packed page as a texture
        EntryIterator3 iterator = packer.pages.iterator();
        while (iterator.hasNext()) {
            PreviewRenderer page = (PreviewRenderer) iterator.next();
            Bitmap image = page.frameBuffer;
            // Mipmaps are off. With libGDX's PixmapTextureData, the first true lets the pixmap be
            // disposed after upload, and the last false makes the texture unmanaged.
            Texture texture = new Texture(new PixmapTextureData(image, image.getFormat(), mipMaps, true, false));
            page.texture = texture;
            texture.setFilter(filter, filter);
        }
        // Attaching happens only after every page has its texture.
        p1.attach(atlas);
        p2.attach(atlas);
        atlas.pendingPages = null;
    }

    public final void dispose()
    {
        atlas.dispose();
    }

}
