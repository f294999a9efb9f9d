/*
 * Moves a libGDX Color's channels between the object and a float array in r, g, b, a order; mode 0
 * is the only mode handled.
 */
package app.game;

/**
 * {@link ArrayAccessor} that copies the components of a {@link com.badlogic.gdx.graphics.Color}
 * to and from a float array.
 */
public final class ColorArrayConverter implements ArrayAccessor
{

    @Override
    public final void writeFloats(final Object target, final int mode, final float[] vals)
    {
        switch (mode)
        {
            case 0:
                ((com.badlogic.gdx.graphics.Color) target).set(vals[0], vals[1], vals[2], vals[3]);
                break;
            default:
                assert false;
        }
    }

    @Override
    public final int readFloats(final Object target, final int mode, final float[] vals)
    {
        switch (mode)
        {
            case 0:
                final com.badlogic.gdx.graphics.Color t = (com.badlogic.gdx.graphics.Color) target;
                vals[0] = t.r;
                vals[1] = t.g;
                vals[2] = t.b;
                vals[3] = t.a;
                // Returns how many floats were written; vals must hold at least 4.
                return 4;
            default:
                // Other modes fail the assertion when assertions are on; with them off, nothing is
                // read and 0 is returned.
                assert false;
                return 0;
        }
    }
}
