package app.game;

public final class TextureCache2 {
    public static final TextureCache2 INSTANCE = new TextureCache2();

    public PixmapTexture textureA;
    public PixmapTexture textureB;
    public PixmapTexture textureC;
    public PixmapTexture textureD;
    public PixmapTexture textureE;
    public PixmapTexture textureF;

    public static PixmapTexture loadById(final short id) {
        return SpriteCache.instance.getSpriteOrDefault(id, false);
    }

    /**
     * Loaded on first call and cached afterwards. A and B load the same id but keep separate
     * fields.
     */
    public final PixmapTexture getTextureA() {
        if (this.textureA == null) {
            this.textureA = loadById((short) 0x1389);
        }
        return this.textureA;
    }

    public final PixmapTexture getTextureB() {
        if (this.textureB == null) {
            this.textureB = loadById((short) 0x1389);
        }
        return this.textureB;
    }
}
