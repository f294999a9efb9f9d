/*
 * An attribute holding a list of point lights, registered under the flag "pointLights". Copies are
 * made through the copy constructor, which next() uses. Hashing mixes in every light, while
 * ordering compares only the attribute type.
 */
package app.game;

/**
 * List of lights of type {@code POINT_LIGHTS_TYPE}.
 */
public final class PointLightList extends BitFlag {

    /**
     * Registered once, when the class loads. The same value is used as the type of every instance.
     */
    public final static long POINT_LIGHTS_TYPE = BitFlag.register("pointLights");

    /** Lights in this attribute */
    public final ObjectList lights = new ObjectList(1);

    public PointLightList() {
        super(POINT_LIGHTS_TYPE);
    }

    public PointLightList(PointLightList copyFrom) {
        this();
        // Copies the other list's entries into this new instance's own list.
        lights.addAll(copyFrom.lights);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        final EntryIterator3 it = lights.iterator();
        while (it.hasNext()) {
            final StyleKey light = (StyleKey) it.next();
            // Each light is folded in with multiplier 1231 and a null light counts as 0, so the
            // order of lights changes the hash.
            result = result * 1231 + (light == null ? 0 : light.hashCode());
        }
        return result;
    }

    @Override
    public BitFlag next() {
        // Returns a new copy holding the same lights.
        return new PointLightList(this);
    }

    @Override
    public int compareTo(Object other) {
        final BitFlag attr = (BitFlag) other;
        // Orders by type alone. Two light lists of the same type compare as 0 even when their
        // lights differ.
        return type < attr.type ? -1 : type == attr.type ? 0 : 1;
    }
}
