/*
 * Bundle of style slots and boxed layout properties in which null means unset, so mergeFrom can
 * overlay only what another state sets. Every instance starts as a copy of a shared default built
 * by createDefault, which rebuilds it whenever GameContext2.fileSystem refers to a different
 * object. reset returns an instance to those defaults but leaves geometry, padding, order and
 * refCount unchanged, because copyFrom copies only the 22 style and property fields.
 */
package app.game;

public final class StyleState implements Resettable {

    /**
     * Shared boxed constants; every copy holds these same objects by reference.
     */
    public static final Float zeroFloat = 0.0f;
    public static final Integer zeroInt = 0;
    public static final Integer oneInt = 1;
    public static final Integer defaultZIndex = oneInt;

    public Singletons backgroundStyle;
    public Singletons borderStyle;
    public Singletons textStyle;
    public Singletons iconStyle;
    public Singletons hoverStyle;
    public Singletons pressedStyle;
    public Singletons disabledStyle;
    public Singletons focusStyle;
    public Singletons activeStyle;
    public Singletons selectedStyle;
    public Singletons errorStyle;
    public Singletons hintStyle;
    public Singletons shadowStyle;
    public Singletons overlayStyle;

    public Float opacity;
    public Float scale;
    public Integer zIndex;
    public Integer columns;
    public Integer rows;
    public Integer layer;
    public Boolean visible;
    public Boolean enabled;

    // Internal state tracking
    public static FileFactory cachedSource;
    private static boolean sourceCached;
    /**
     * Shared and mutable: changing a field on it changes what later constructors and resets copy.
     */
    public static StyleState defaultInstance;
    public Node3 owner;
    public float offsetX, offsetY;
    public float width, height;
    public boolean dirty;
    public int order;
    public int refCount;
    public int cachedIndex = -1;
    
    public float paddingTop, paddingLeft, paddingRight, paddingBottom;

    @Override
    public final void reset() {
        owner = null;
        dirty = false;
        cachedIndex = -1;
        // Copy the shared defaults
        StyleState defaults = createDefault();
        copyFrom(defaults);
    }

    /**
     * Copies references field by field, so afterwards both states share the same style and boxed
     * objects.
     */
    public final void copyFrom(StyleState other) {
        backgroundStyle = other.backgroundStyle;
        borderStyle = other.borderStyle;
        textStyle = other.textStyle;
        iconStyle = other.iconStyle;
        hoverStyle = other.hoverStyle;
        pressedStyle = other.pressedStyle;
        disabledStyle = other.disabledStyle;
        focusStyle = other.focusStyle;
        activeStyle = other.activeStyle;
        selectedStyle = other.selectedStyle;
        errorStyle = other.errorStyle;
        hintStyle = other.hintStyle;
        shadowStyle = other.shadowStyle;
        overlayStyle = other.overlayStyle;
        opacity = other.opacity;
        scale = other.scale;
        zIndex = other.zIndex;
        columns = other.columns;
        rows = other.rows;
        layer = other.layer;
        visible = other.visible;
        enabled = other.enabled;
    }

    /**
     * Copies each non-null field of other and keeps the rest: other.opacity 0.5 with other.scale
     * null gives opacity 0.5 and leaves scale unchanged. A null other is ignored.
     */
    public final void mergeFrom(StyleState other) {
        if (other == null) {
            return;
        }

        if (other.backgroundStyle != null) {
            backgroundStyle = other.backgroundStyle;
        }
        if (other.borderStyle != null) {
            borderStyle = other.borderStyle;
        }
        if (other.textStyle != null) {
            textStyle = other.textStyle;
        }
        if (other.iconStyle != null) {
            iconStyle = other.iconStyle;
        }
        if (other.hoverStyle != null) {
            hoverStyle = other.hoverStyle;
        }
        if (other.pressedStyle != null) {
            pressedStyle = other.pressedStyle;
        }
        if (other.disabledStyle != null) {
            disabledStyle = other.disabledStyle;
        }
        if (other.focusStyle != null) {
            focusStyle = other.focusStyle;
        }
        if (other.activeStyle != null) {
            activeStyle = other.activeStyle;
        }
        if (other.selectedStyle != null) {
            selectedStyle = other.selectedStyle;
        }
        if (other.errorStyle != null) {
            errorStyle = other.errorStyle;
        }
        if (other.hintStyle != null) {
            hintStyle = other.hintStyle;
        }
        if (other.shadowStyle != null) {
            shadowStyle = other.shadowStyle;
        }
        if (other.overlayStyle != null) {
            overlayStyle = other.overlayStyle;
        }
        if (other.opacity != null) {
            opacity = other.opacity;
        }
        if (other.scale != null) {
            scale = other.scale;
        }
        if (other.zIndex != null) {
            zIndex = other.zIndex;
        }
        if (other.columns != null) {
            columns = other.columns;
        }
        if (other.rows != null) {
            rows = other.rows;
        }
        if (other.layer != null) {
            layer = other.layer;
        }
        if (other.visible != null) {
            visible = other.visible;
        }
        if (other.enabled != null) {
            enabled = other.enabled;
        }
    }

    @Override
    public final String toString() {
        // Falls back to the identity-based Object text when no owner is set.
        return owner != null ? owner.toString() : super.toString();
    }

    /**
     * On the very first call createDefault returns null, because it runs while the default itself
     * is being built; this check skips copying in that case.
     */
    public StyleState() {
        StyleState def = createDefault();
        if (def != null) {
            copyFrom(def);
        }
    }

    /**
     * Returns the shared default, rebuilding it when no source is cached yet or when the cached
     * source differs by reference from GameContext2.fileSystem.
     */
    public static StyleState createDefault() {

        // rebuild the shared defaults whenever the file source changes
        if (!sourceCached || cachedSource != GameContext2.fileSystem) {
            // The flags are updated before the new StyleState is made. Its constructor calls back
            // into this method, finds the source cached and gets the previous default (null the
            // first time), instead of recursing without end.
            sourceCached = true;
            cachedSource = GameContext2.fileSystem;

            defaultInstance = new StyleState();

            defaultInstance.backgroundStyle = Singletons.sizeResolver;
            defaultInstance.borderStyle = Singletons.measureProvider;
            defaultInstance.textStyle = Singletons.floatPropertyResolver;
            defaultInstance.iconStyle = Singletons.floatValueReader;
            defaultInstance.hoverStyle = Singletons.widthMeasurer;
            defaultInstance.pressedStyle = Singletons.zeroSafeMeasure;

            // Eight state slots, disabled through overlay, all share the same zeroStrength object.
            defaultInstance.disabledStyle = Singletons.zeroStrength;
            defaultInstance.focusStyle = defaultInstance.disabledStyle;
            defaultInstance.activeStyle = defaultInstance.disabledStyle;
            defaultInstance.selectedStyle = defaultInstance.disabledStyle;
            defaultInstance.errorStyle = defaultInstance.disabledStyle;
            defaultInstance.hintStyle = defaultInstance.disabledStyle;
            defaultInstance.shadowStyle = defaultInstance.disabledStyle;
            defaultInstance.overlayStyle = defaultInstance.disabledStyle;

            defaultInstance.opacity = zeroFloat;
            defaultInstance.scale = zeroFloat;

            // zIndex and layer both hold the same boxed 1.
            defaultInstance.zIndex = defaultZIndex;
            defaultInstance.columns = zeroInt;
            defaultInstance.rows = zeroInt;
            defaultInstance.layer = oneInt;

            // These stay null, so merging from a default never changes visible or enabled.
            defaultInstance.visible = null;
            defaultInstance.enabled = null;
        }

        return defaultInstance;
    }
}
