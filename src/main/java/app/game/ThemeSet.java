package app.game;

import java.util.HashMap;
import java.util.logging.Logger;

/** All themes of the UI skin by qualified name (TWL's ThemeManager). */
public final class ThemeSet {
    private static final Logger LOG = Logger.getLogger(ThemeSet.class.getName());
    public final HashMap<String, Renderable2> themes = new HashMap<>();

    /**
     * The theme with the qualified name (dot-separated), or null.
     * @param create unused: the skin is one flat table, so nothing is made on demand
     * @param raise log a warning when it is missing
     */
    public Renderable2 lookup(String name, boolean create, boolean raise) {
        Renderable2 t = this.themes.get(name);
        if (t == null && raise) {
            LOG.warning("Missing theme \"" + name + "\"");
        }
        return t;
    }

    void reportMissing(String name) {
        LOG.warning("Missing theme parameter \"" + name + "\"");
    }
}
