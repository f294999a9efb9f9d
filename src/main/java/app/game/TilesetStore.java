package app.game;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The palette colours PaletteEditorView has changed, per season, tileset and palette (its
 * sequence in the tileset), each colour by its index in the palette. They are kept in
 * tilesets.properties beside the settings file: read on first use, written by commitChanges.
 */
public final class TilesetStore {
    public static final Logger2 LOG = LoggerFactory.getLogger(TilesetStore.class);
    public static Properties colors;

    private TilesetStore() {
    }

    public static File file() {
        return new File(AppPaths.configDir, "tilesets.properties");
    }

    public static Properties colors() {
        if (colors == null) {
            colors = new Properties();
            final File file = file();
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    colors.load(in);
                } catch (IOException e) {
                    LOG.warn("Unable to read " + file, e);
                }
            }
        }
        return colors;
    }

    /** The key prefix of one palette: season, tileset and palette, each followed by a dot. */
    public static String prefix(int season, int tileset, int palette) {
        return season + "." + tileset + "." + palette + ".";
    }

    public static void writeColor(int season, int tileset, int palette, int index, int color) {
        colors().setProperty(prefix(season, tileset, palette) + index, Integer.toString(color));
    }

    /** Drops every changed colour of the palette, so it shows its own colours again. */
    public static void resetTileset(int season, int tileset, int palette) {
        final String prefix = prefix(season, tileset, palette);
        colors().keySet().removeIf(key -> ((String) key).startsWith(prefix));
    }

    public static boolean hasOverride(int season, int tileset, int palette) {
        final String prefix = prefix(season, tileset, palette);
        for (Object key : colors().keySet()) {
            if (((String) key).startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The colours of the palette with this sequence in map, decoded in the format of image
     * tileOffset, with the changed ones in place of its own.
     */
    public static int[] loadColors(Tex0File map, int season, int tileset, int tileOffset, int palette) {
        final TextureFormat format = ((Tex0Image) map.images.getItem(tileOffset)).pixelFormat;
        int[] result = new int[0];
        final EntryIterator3 it = map.palettes.items.iterator();
        while (it.hasNext()) {
            final ImageDecoder slot = (ImageDecoder) it.next();
            if (slot.sequence == palette) {
                result = slot.decodePixels(format).clone();
                break;
            }
        }
        final String prefix = prefix(season, tileset, palette);
        for (int i = 0; i < result.length; i++) {
            final String value = colors().getProperty(prefix + i);
            if (value != null) {
                result[i] = Integer.parseInt(value);
            }
        }
        return result;
    }

    /** Writes the changed colours; false when they could not be written. */
    public static boolean commitChanges() {
        AppPaths.configDir.mkdirs();
        try (OutputStream out = new FileOutputStream(file())) {
            colors().store(out, null);
            return true;
        } catch (IOException e) {
            LOG.warn("Unable to write " + file(), e);
            return false;
        }
    }
}
