package app.game;

import java.util.HashMap;

/**
 * Map texture palettes that change with the season: for a texture variant and a palette (by its
 * data offset), the palette of each season. The table's rows are not in the tree: it starts empty,
 * so every palette is its own in every season.
 */
public final class SeasonVariants {
    /** Palette numbers by season (0 to 3), keyed by variant and palette offset. */
    public static final HashMap<Long, int[]> table = new HashMap<>();

    private SeasonVariants() {
    }

    public static long key(int variant, int sequence) {
        return (long) variant << 32 | sequence & 0xFFFFFFFFL;
    }

    public static boolean usesSeasonal(int season, int variant, int sequence) {
        int[] palettes = table.get(key(variant, sequence));
        return palettes != null && season >= 0 && season < palettes.length;
    }

    /** The colours of the season's palette, in the pixel format of the texture's image. */
    public static int[] seasonalIndices(Tex0File tex, int season, int variant, int imageIndex, int sequence) {
        int palette = table.get(key(variant, sequence))[season];
        Tex0Image image = (Tex0Image) tex.images.getItem(imageIndex);
        return ((ImageDecoder) tex.palettes.getItem(palette)).decodePixels(image.pixelFormat);
    }
}
