package app.game;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * All themes of the UI skin by name (TWL's ThemeManager). The skin is data/ui/skin.properties:
 * each key is "theme.parameter" and each value a colour "#RRGGBB" or "#AARRGGBB" (a plain paint
 * of that colour), a size "x,y" (a gap), an int, true or false, "default" for the font (libGDX's built-in font) or the
 * name of an enum constant. The theme "*" is the parent of the others, whose parameters they
 * fall back on, and stands for a style that has no theme of its own.
 */
public final class ThemeSet {
    public static final String DEFAULT = "*";
    private static final Logger LOG = Logger.getLogger(ThemeSet.class.getName());
    public final HashMap<String, Renderable2> themes = new HashMap<>();

    /**
     * The theme with the qualified name (dot-separated), or null.
     * @param create unused: the skin is one flat table, so nothing is made on demand
     * @param raise log a warning when it is missing
     */
    public Renderable2 lookup(String name, boolean create, boolean raise) {
        Renderable2 t = this.themes.get(name);
        if (t == null) {
            t = this.themes.get(DEFAULT);
        }
        if (t == null && raise) {
            LOG.warning("Missing theme \"" + name + "\"");
        }
        return t;
    }

    void reportMissing(String name) {
        LOG.warning("Missing theme parameter \"" + name + "\"");
    }

    /** Reads the skin; its paints and fonts draw with the painter's batch. */
    public static ThemeSet load(File file, CanvasState painter) throws IOException {
        Properties skin = new Properties();
        try (Reader in = new FileReader(file)) {
            skin.load(in);
        }
        ThemeSet set = new ThemeSet();
        Pixmap white = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        white.setColor(1, 1, 1, 1);
        white.fill();
        Texture plain = new Texture(white);
        white.dispose();
        StyleTheme root = new StyleTheme(set, DEFAULT, null);
        set.themes.put(DEFAULT, root);
        GuiFont font = null;
        for (String key : skin.stringPropertyNames()) {
            int dot = key.lastIndexOf('.');
            String theme = key.substring(0, dot);
            String value = skin.getProperty(key).trim();
            StyleTheme reader = (StyleTheme) set.themes.computeIfAbsent(theme, n -> root.children.computeIfAbsent(n, c -> new StyleTheme(set, c, root)));
            reader.isDefined = true;
            Object param;
            if (value.startsWith("#")) {
                param = new TextureWidget(painter, plain, 1, 1, 1, 1, Frame.parse(value));
            } else if (value.matches("[0-9]+,[0-9]+")) {
                String[] xy = value.split(",");
                param = new GridDimension(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
            } else if (value.matches("-?[0-9]+")) {
                param = Integer.valueOf(value);
            } else if (value.equals("true") || value.equals("false")) {
                param = Boolean.valueOf(value);
            } else if (key.endsWith(".font")) {
                if (font == null) {
                    font = new GuiFont(new BitmapFont(true));
                    font.batch = painter.batch;
                    // Colour tags ([#rrggbb] ... [], e.g. the battle's experience line) colour the text; "[[" draws a '['.
                    font.bitmapFont.getData().markupEnabled = true;
                    GuiFont.font = font;
                }
                param = font;
            } else {
                param = value;
            }
            reader.put(key.substring(dot + 1), param);
        }
        return set;
    }
}
