package app.game;

import java.util.HashMap;
import java.util.logging.Logger;

/**
 * Stores information about a theme
 */
public final class StyleTheme extends AttributeReader implements Renderable2 {
    /** The name of this theme */
    public final String name;
    /** A map of children*/
    public final HashMap<String, StyleTheme> children;
    /** Whether or not this theme was explicitly defined */
    public boolean isDefined;
    /** The prefix used to look up inherited child themes */
    public String prefix;

    /**
     * Constructor
     * @param themes The ThemeSet storing this
     * @param name The name of the theme
     * @param parent The parent theme, or null for top-level theme
     */
    public StyleTheme(ThemeSet themes, String name, StyleTheme parent) {
        super(themes, parent);
        this.name = name;
        this.children = new HashMap<>();
    }

    /**
     * Finds a named child theme
     * @param name The name of the theme
     * @param raise Whether to log a warning if the theme isn't found
     * @return The child theme, or null if it isn't found
     */
    public final Renderable2 findChild (String name, boolean raise) {
        Renderable2 style;
        if ((style = (Renderable2)this.children.get(name)) == null) {
            if (this.prefix != null) {
                // The prefix must be empty or end in a dot so concatenation yields a valid
                // qualified name.
                assert this.prefix.length() == 0 || this.prefix.endsWith(".");
                style = this.themes.lookup(this.prefix.concat(name), false, raise);
                if (style == null || !((StyleTheme)style).isDefined) {
                    style = null;
                }
            }
            // The warning is logged only when raise is set; null is returned either way.
            if (style == null && raise) {
                Logger.getLogger(StyleTheme.class.getName()).warning("Missing child theme \"" + name + "\" for \"" + this.qualifiedName(0) + "\"");
            }
        }
        return style;
    }
    
    /**
     * Finds a direct child theme
     * @param name The name of the theme
     * @return The theme, or null if it isn't there
     */
    public final StyleTheme getOwnChild (String name) {
        return this.children.get(name);
    }
    
    /**
     * Gets the name of this theme, plus the name of all of its parents (separated by dots)
     * @param length Extra capacity to reserve in the builder
     * @return The qualified name
     */
    public final StringBuilder qualifiedName (int length) {
        final int nameLength = this.name.length() + length;
        StringBuilder sb;
        if (this.parent != null) {
            (sb = ((StyleTheme) this.parent).qualifiedName(nameLength + 1)).append('.');
        }
        else {
            sb = new StringBuilder(nameLength);
        }
        sb.append(this.name);
        return sb;
    }
}
