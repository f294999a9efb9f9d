package app.game;

/**
 * The sprite sets by id (CartridgeManager.rom): resourceIds gives a set's index in resources, each
 * set being the PixmapTexture frames of one sprite.
 */
public final class ResourceStore {
    public final ShortIntMap resourceIds = new ShortIntMap();
    public final ObjectList resources = new ObjectList();
}
