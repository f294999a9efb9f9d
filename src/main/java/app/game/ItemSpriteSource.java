/*
 * Produces a 96-by-96 sprite bitmap on demand by pairing the given sprite data with a palette
 * chosen from the battle archive.
 */
package app.game;

public final class ItemSpriteSource extends ActionProviderHolder {
    public final BattleManager world;
    public final short spriteBase;
    public final int frameIndex;
    public final FileSection spriteData;
    public final SpriteRenderer painter;

    public ItemSpriteSource(BattleManager remote, short id,
                     int frame, FileSection data, SpriteRenderer context) {
        world = remote;
        spriteBase = id;
        frameIndex = frame;
        spriteData = data;
        painter = context;
    }

    @Override
    public final Bitmap createProvider() {
        // The palette index is (spriteBase - 800) * 2 + 14251 + frameIndex; id 802 with frame 1
        // selects entry 14256.
        PaletteTexture pal = new PaletteTexture((FileSection) world.archive.entries.get((spriteBase - 800) * 2 + 14251 + frameIndex));
        pal.readTexture();
        SampleLoader header = new SampleLoader(spriteData, true);
        header.readHeader();
        return painter.drawSpriteAt(header, pal, 0, 96, 96, 0);
    }
}
