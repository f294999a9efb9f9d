package app.game;

/**
 * The world cartridge's sprite-state textures: six composite slots and six load slots, filled by
 * GameWorld.loadAll from one archive.
 */
public final class ActorRegistry {
    public static final ActorRegistry INSTANCE = new ActorRegistry();
    public GameWorld owner;
    public final PixmapTexture[] compositeSlots = new PixmapTexture[6];
    public final PixmapTexture[] loadSlots = new PixmapTexture[6];

    /** The frame script of a slot dialog, read from the same archive. */
    public final SpriteHeader3 load(int dialogId) {
        return new SpriteHeader3(this.owner, dialogId);
    }

    // An index outside the six slots falls back to slot 0, as SpriteHeader3 does.
    public final CachedTexture getSprite(int index) {
        return new CachedTexture(this.compositeSlots[index < 0 || index >= 6 ? 0 : index], 0, 0, -1, -1);
    }

    public final CachedTexture getSpriteFrame(int index) {
        return new CachedTexture(this.loadSlots[index < 0 || index >= 6 ? 0 : index], 0, 0, -1, -1);
    }
}
