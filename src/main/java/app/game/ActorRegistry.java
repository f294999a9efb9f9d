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
}
