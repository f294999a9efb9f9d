/*
 * Maps numeric property ids onto a Bounds, copying floats in or out of a caller array; ids 3 and 6
 * move two values at once and the rest move one.
 */
package app.game;

/**
 * Reads and writes Bounds position (ids 1-3) and size (ids 4-6) by property id.
 */
public final class FloatPropertyAccessor implements ArrayAccessor {
    /**
     * The target must be a Bounds and values must hold two slots for ids 3 and 6; an unknown id
     * trips the assertion when assertions are on and otherwise changes nothing.
     */
    @Override
    public final void writeFloats(Object target, int property, float[] values) {
        Bounds bounds = (Bounds)target;
        switch(property) {
            case 1:
                bounds.x = values[0];
                break;
            case 2:
                bounds.y = values[0];
                break;
            case 3:
                bounds.x = values[0];
                bounds.y = values[1];
                break;
            case 4:
                bounds.width = values[0];
                break;
            case 5:
                bounds.height = values[0];
                break;
            case 6:
                bounds.width = values[0];
                bounds.height = values[1];
                break;
            default:
                assert false;
        }

    }

    /**
     * Returns how many slots were filled, e.g. id 6 writes width then height and returns 2; an
     * unknown id returns 0 when assertions are off.
     */
    @Override
    public final int readFloats(Object target, int property, float[] values) {
        Bounds bounds = (Bounds)target;
        switch(property) {
            case 1:
                values[0] = bounds.x;
                return 1;
            case 2:
                values[0] = bounds.y;
                return 1;
            case 3:
                values[0] = bounds.x;
                values[1] = bounds.y;
                return 2;
            case 4:
                values[0] = bounds.width;
                return 1;
            case 5:
                values[0] = bounds.height;
                return 1;
            case 6:
                values[0] = bounds.width;
                values[1] = bounds.height;
                return 2;
            default:
                assert false;

                return 0;
        }
    }
}
