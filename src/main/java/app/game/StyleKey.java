/*
 * Equality goes through sameAs, which returns at once on identity before comparing background,
 * attributes and spacing.
 */
package app.game;

/** Style key compared by background, attributes and spacing. */
public final class StyleKey extends ColoredBase {
    public final Vector3 attributes;
    public float spacing;
    public StyleKey() {
        this.attributes = new Vector3();
    }
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof StyleKey) && sameAs((StyleKey) obj);
    }

    public final boolean sameAs(StyleKey loc) {
        // spacing is compared with ==, so a NaN spacing never matches and 0.0 matches -0.0. A null
        // argument gives false.
        return loc != null && (loc == this || this.background.equals(loc.background) && attributes.equals(loc.attributes) && this.spacing == loc.spacing);
    }
}
