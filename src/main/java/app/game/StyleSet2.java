/*
 * Holds one style as fourteen ServiceHub slots and nine boxed settings, where null means unset,
 * plus plain layout numbers, a tag and a StyleBuilder link. The fluent setters fill groups of
 * slots with one shared FixedValue and return this for chaining. merge lays another set's non-null
 * settings over this one, and reset fills every slot with shared ServiceHub defaults. build asks
 * the attached StyleBuilder for a fresh set and returns it with all nullable settings cleared.
 */
package app.game;

public final class StyleSet2 {

    public ServiceHub left;
    public ServiceHub top;
    public ServiceHub right;
    public ServiceHub bottom;
    public ServiceHub startMargin;
    public ServiceHub endMargin;
    public ServiceHub fill;
    public ServiceHub stroke;
    public ServiceHub outline;
    public ServiceHub shadow;
    public ServiceHub corner;
    public ServiceHub radius;
    public ServiceHub inner;
    public ServiceHub rim;
    public Float weight;
    public Float spacing;
    public Integer flags;
    public Integer mode;
    public Integer priority;
    public Boolean visible;
    public Integer order;
    public Boolean enabled;
    public Boolean locked;

    /**
     * merge, reset and build all leave tag and the plain fields below it untouched.
     */
    public Object tag;

    public float padX;
    public float padY;
    public float scale;
    public float rotation;
    public StyleBuilder builder;
    public boolean dirty;
    public int index;
    public int count;
    /**
     * cursor is the only int that starts at -1; the other ints start at 0.
     */
    public int cursor = -1;

    public float minWidth;
    public float minHeight;
    public float maxWidth;
    public float maxHeight;

    /**
     * Settings are taken field by field from the other set. If this.weight is 2f, another set's
     * null weight keeps 2f, while its 1f replaces it. A null argument is ignored, and tag, builder
     * and the plain layout fields are never copied.
     */
    public final void merge(StyleSet2 other) {
        if (other == null) return;
        if (other.left != null) left = other.left;
        if (other.top != null) top = other.top;
        if (other.right != null) right = other.right;
        if (other.bottom != null) bottom = other.bottom;
        if (other.startMargin != null) startMargin = other.startMargin;
        if (other.endMargin != null) endMargin = other.endMargin;
        if (other.fill != null) fill = other.fill;
        if (other.stroke != null) stroke = other.stroke;
        if (other.outline != null) outline = other.outline;
        if (other.shadow != null) shadow = other.shadow;
        if (other.corner != null) corner = other.corner;
        if (other.radius != null) radius = other.radius;
        if (other.inner != null) inner = other.inner;
        if (other.rim != null) rim = other.rim;
        if (other.weight != null) weight = other.weight;
        if (other.spacing != null) spacing = other.spacing;
        if (other.flags != null) flags = other.flags;
        if (other.mode != null) mode = other.mode;
        if (other.priority != null) priority = other.priority;
        if (other.visible != null) visible = other.visible;
        if (other.order != null) order = other.order;
        if (other.enabled != null) enabled = other.enabled;
        if (other.locked != null) locked = other.locked;
    }

    public final StyleSet2 setUniform(float padding) {
        // One FixedValue instance is shared by corner, radius, inner and rim, so all four read the
        // same padding.
        ServiceHub p = new FixedValue(padding);
        corner = p;
        radius = p;
        inner = p;
        rim = p;
        return this;
    }

    /** The same space on all four sides (fill, stroke, outline, shadow), as setUniform pads. */
    public final StyleSet2 space(float space) {
        ServiceHub p = new FixedValue(space);
        fill = p;
        stroke = p;
        outline = p;
        shadow = p;
        return this;
    }

    public final StyleSet2 setRimSize(float size) {
        rim = new FixedValue(size);
        return this;
    }

    public final StyleSet2 setUnitWeight() {
        weight = 1f;
        return this;
    }

    public final StyleSet2 addFlagFocusable() {
        // An unset flags becomes exactly LEFT. Otherwise LEFT is OR-ed in and RIGHT is cleared,
        // and other bits are kept.
        if (flags == null) {
            flags = StylePoller.LEFT;
        } else {
            flags = flags | StylePoller.LEFT;
            flags = flags & ~StylePoller.RIGHT;
        }
        return this;
    }

    public final StyleSet2 setModeSingle() {
        mode = 1;
        return this;
    }

    public final StyleSet2 build() {
        // builder must be non-null. Pending work is flushed before the factory runs, and only when
        // some is queued.
        StyleBuilder pc = builder;
        if (pc.pending.size() > 0) pc.flush();
        StyleSet2 copy = pc.factory.create(pc);
        // The same object is stored as built and returned, so the builder also sees the clearing
        // below.
        pc.built = copy;
        // With every nullable setting null, merging the result into another set changes nothing
        // until its fields are set.
        copy.left = null;
        copy.top = null;
        copy.right = null;
        copy.bottom = null;
        copy.startMargin = null;
        copy.endMargin = null;
        copy.fill = null;
        copy.stroke = null;
        copy.outline = null;
        copy.shadow = null;
        copy.corner = null;
        copy.radius = null;
        copy.inner = null;
        copy.rim = null;
        copy.weight = null;
        copy.spacing = null;
        copy.flags = null;
        copy.mode = null;
        copy.priority = null;
        copy.visible = null;
        copy.order = null;
        copy.enabled = null;
        copy.locked = null;
        return copy;
    }

    /** Re-initializes all style values to their defaults. */
    public final void reset() {
        left = ServiceHub.secondaryFactory;
        top = ServiceHub.tertiaryFactory;
        right = ServiceHub.returnFactory;
        bottom = ServiceHub.poolFactory;
        startMargin = ServiceHub.cacheFactory;
        endMargin = ServiceHub.helperFactory;
        // One default instance is shared by the eight slots from fill to rim.
        ServiceHub fc = ServiceHub.defaultFactory;
        fill = fc;
        stroke = fc;
        outline = fc;
        shadow = fc;
        corner = fc;
        radius = fc;
        inner = fc;
        rim = fc;
        weight = 0f;
        spacing = 0f;
        flags = StylePoller.CENTER;
        mode = 0;
        priority = 0;
        visible = Boolean.FALSE;
        order = 1;
        // enabled and locked go back to null, so merge treats them as unset, whereas visible is an
        // explicit FALSE.
        enabled = null;
        locked = null;
    }

    public final StyleSet2 setDefaultRadius() {
        // Only radius is replaced, so after setUniform the corner, inner and rim slots keep their
        // shared value.
        radius = new FixedValue(5f);
        return this;
    }
}
