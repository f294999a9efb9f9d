/*
 * Gives per-index positions, advances and pixels; alpha counts as present unless a subclass
 * overrides it.
 */
package app.game;

public abstract class ImageAccessor
{
    public abstract int y(int i);

    public abstract int x(int i);

    public abstract int advance(int i);

    public abstract void pixelAtIndex(int i, int j, int k);

    public boolean hasAlpha()
    {
        return true;
    }
}
