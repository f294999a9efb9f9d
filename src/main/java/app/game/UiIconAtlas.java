/*
 * A lazily created single instance that slices avatar sprite textures out of ROM data for UI
 * icons. loadSprites() rebuilds every texture field for each ROM that passes the check. When
 * several ROMs qualify, the last one's textures remain.
 */
package app.game;

public final class UiIconAtlas {
    public static UiIconAtlas instance;
    public PixmapTexture bodyFrames = null;
    public PixmapTexture bodyAtlas = null;
    public CachedTexture[] bodyParts = null;
    public PixmapTexture headFrames = null;
    public PixmapTexture legFrames = null;
    public CachedTexture[] legParts = null;
    public CachedTexture[] handParts = null;

    public static UiIconAtlas getInstance() {
        // The instance is created on the first call and reused afterwards.
        if (instance == null) {
            instance = new UiIconAtlas();
        }
        return instance;
    }

    public final void loadSprites(GbaRom ... roms) {
        for (int i = 0; i < roms.length; i++) {
            GbaRom rom = roms[i];
            // Null ROMs and ROMs whose save flag is not 0 are skipped, and their fields keep their
            // previous values.
            if (rom != null && rom.getSaveFlag() == 0) {
                rom.duplicateBuffer();
                int w = rom.handler.getInt(Constants.WIDTH_KEY);
                int h = rom.handler.getInt(Constants.HEIGHT_KEY);
                // The pitch value is passed only to the head-frame loader, which receives it in
                // place of the height.
                int bufferWidth = rom.handler.getInt(Constants.PITCH_KEY);

                this.bodyFrames = new PixmapTexture(new TextureLoadTask(rom, w, h));
                this.bodyAtlas = new PixmapTexture(new SpriteDataLoader(rom, w, h));
                this.bodyParts = new CachedTexture[6];
                for (int j = 0; j < this.bodyParts.length; j++) {
                    // Six 16x32 regions stacked down the left edge of the atlas, at y = 0, 32, …
                    // 160.
                    this.bodyParts[j] = new CachedTexture(this.bodyAtlas, 0, j * 32, 16, 32);
                }

                this.headFrames = new PixmapTexture(new ImageTileLoader(rom, w, bufferWidth));
                this.legFrames = new PixmapTexture(new ChunkReader(rom, w, h));
                this.legParts = new CachedTexture[2];
                for (int k = 0; k < this.legParts.length; k++) {
                    // Two 64x64 regions at y = 0 and y = 64.
                    this.legParts[k] = new CachedTexture(this.legFrames, 0, k * 64, 64, 64);
                }
                PixmapTexture handTex = new PixmapTexture(new HandLoader(rom, w, h));
                this.handParts = new CachedTexture[4];
                for (int j = 0; j < this.handParts.length; j++) {
                    // Four 8x8 regions stacked at y = 0, 8, 16 and 24 of the hand texture.
                    this.handParts[j] = new CachedTexture(handTex, 0, j * 8, 8, 8);
                }
            }
        }
    }

}
