/*
 * Copies values between an AttributeSource's x, y and scale fields and a float array, with the
 * code j picking the fields: 1 is x, 2 is y, 3 is x then y, and 4 is scale. writeFloats stores x
 * and y through an int cast. readFloats fills the array from index 0 and returns how many slots it
 * filled.
 */
package app.game;

public final class FloatFieldAccessor implements ArrayAccessor {
    @Override
    public final void writeFloats(final Object src, final int j, final float[] array) {
        final AttributeSource target = (AttributeSource)src;
        switch (j) {
            case 4:
                target.scale = array[0];
                break;
            case 3: {
                // The int cast truncates toward zero, so 3.9f stores 3 and -3.9f stores -3; scale
                // keeps the float unchanged.
                target.x = (int)array[0];
                target.y = (int)array[1];
                break;
            }
            case 1:
                target.x = (int)array[0];
                break;
            case 2:
                target.y = (int)array[0];
                break;
            default:
                // An unknown code throws only when assertions are enabled for this class;
                // otherwise the call changes nothing.
                if (!FloatFieldAccessor.assertionsOff) {
                    throw new AssertionError();
                }
                break;
        }
    }
    
    @Override
    public final int readFloats(final Object src, final int j, final float[] array) {
        final AttributeSource source = (AttributeSource)src;
        // len stays 0 for an unknown code when assertions are off, so callers see that no slot was
        // filled.
        int len = 0;
        switch (j) {
            case 3: {
                array[0] = source.x;
                array[1] = source.y;
                len = 2;
                break;
            }
            case 1:
                array[0] = source.x;
                len = 1;
                break;
            case 2:
                array[0] = source.y;
                len = 1;
                break;
            case 4:
                array[0] = source.scale;
                len = 1;
                break;
            default:
                if (!FloatFieldAccessor.assertionsOff) {
                    throw new AssertionError();
                }
                break;
        }
        return len;
    }
    
    /**
     * Read once at class initialisation, so enabling assertions later does not change either
     * method.
     */
    private static final boolean assertionsOff = !FloatFieldAccessor.class.desiredAssertionStatus();
}
