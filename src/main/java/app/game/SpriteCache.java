package app.game;

import java.util.HashMap;

/**
 * The bank of item icons and models. An item's icon is drawn from the icon archive of the world
 * cartridge (archive, with the cell renderer) out of the palette and image files the item icon
 * table gives for it (iconEntries, as the loader reads it); the grey icon (an item that can't be
 * used) is drawn with a greyed palette. An item with no entry shows the empty icon.
 */
public class SpriteCache {
    public static final SpriteCache instance = new SpriteCache();

    /**
     * Seconds (counted down at half speed) that a sprite is still held black before fading back in
     * (EntityRenderer).
     */
    public static float fadeDelay;
    /** Whether every world item is drawn with its 3D model rather than its icon (ItemActor). */
    public static boolean useFallback;

    public PendingState2 archive;
    public SpriteRenderer renderer;
    /** By item id: its palette file and its image file in the archive. */
    public final HashMap<Short, short[]> iconEntries = new HashMap<>();
    public final HashMap<Integer, PixmapTexture> icons = new HashMap<>();

    public static SpriteCache getInstance() {
        return instance;
    }

    /** The item's icon, grey or not; built once and kept. */
    public final PixmapTexture getSpriteOrDefault(short itemId, boolean grey) {
        short[] entries = this.iconEntries.get(itemId);
        if (entries == null || this.archive == null) {
            return PixmapTexture.EMPTY;
        }
        int key = (itemId & 0xFFFF) | (grey ? 1 << 16 : 0);
        PixmapTexture icon = this.icons.get(key);
        if (icon == null) {
            icon = new PixmapTexture(grey ? new CompositeTileSource(this.archive, entries[0], entries[1], this.renderer)
                    : new IconRenderTask2(this.archive, entries[0], entries[1], this.renderer));
            this.icons.put(key, icon);
        }
        return icon;
    }

    public final PixmapTexture getSprite(short itemId) {
        return getSpriteOrDefault(itemId, false);
    }

    public final PixmapTexture lookupSprite(Item item, boolean grey) {
        return getSpriteOrDefault(item.itemNumber, grey);
    }

    public final PixmapTexture getSpriteFor(Item item) {
        return lookupSprite(item, false);
    }

    /** A new 3D model of the item (each world item places its own). */
    public final ItemModel getItemSprite(short itemId) {
        // The tree holds no table from item to model entry, so the item id is taken as the entry.
        return new ItemModel(SpriteBuilder.getInstance().load(itemId));
    }
}
