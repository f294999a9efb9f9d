/*
 * Singleton holder of lazily loaded PixmapTextures, fetched through SpriteCache by short id.
 */
package app.game;

public final class TextureCache2 {
    public static final TextureCache2 INSTANCE = new TextureCache2();
    /**
     * instance is the same object as INSTANCE, so either name reaches one shared cache.
     */
    public static final TextureCache2 instance = INSTANCE;

    public PixmapTexture textureA;
    public PixmapTexture textureB;
    public PixmapTexture textureC;
    public PixmapTexture textureD;
    public PixmapTexture textureE;
    public PixmapTexture textureF;
    public PixmapTexture exclusiveFrame;
    public PixmapTexture normalFrame;

    public static PixmapTexture loadById(final short id) {
        // The false argument is passed on to getSpriteOrDefault for every load through this class.
        return SpriteCache.instance.getSpriteOrDefault(id, false);
    }

    public static PixmapTexture load(final short id) {
        return loadById(id);
    }

    /** Icon 5001, the one getTextureA caches. */
    public final PixmapTexture[] defaultFrames() {
        // A new one-element array is created on each call, but the texture inside is the cached
        // one.
        return new PixmapTexture[] { getTextureA() };
    }

    public final PixmapTexture getTextureA() {
        // Loaded on first call only; later calls return the stored texture until the field is
        // cleared.
        if (this.textureA == null) {
            this.textureA = loadById((short) 0x1389);
        }
        return this.textureA;
    }

    public final PixmapTexture getTextureB() {
        // textureB is cached in its own field, so the load runs once for A and once for B.
        if (this.textureB == null) {
            this.textureB = loadById((short) 0x1389);
        }
        return this.textureB;
    }
}
