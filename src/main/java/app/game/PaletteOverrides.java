package app.game;

/**
 * Palette colours that replace a sprite set's own, by ROM save flag, season and level. The
 * override table's rows are not in the tree: it starts empty, so every set keeps its palette.
 */
public final class PaletteOverrides {
    public static final ShortObjectMap entries = new ShortObjectMap();

    private PaletteOverrides() {
    }

    /** The key packing is not in the tree: 2 bits flag, 2 bits season, 8 bits level, 4 bits last. */
    public static short keyOf(int flag, int season, int level, int last) {
        return (short) ((flag & 3) << 14 | (season & 3) << 12 | (level & 255) << 4 | (last & 15));
    }
}
