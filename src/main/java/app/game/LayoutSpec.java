package app.game;

/**
 * One entry of a Panel's layout groups (TWL's DialogLayout.Spec): a widget, a gap or a nested
 * group, with a min (sampleAt), preferred (getRow) and max (mapIndex) size along an axis
 * (0 = x, 1 = y), placed by setPixel(axis, position, size).
 */
public abstract class LayoutSpec {
    public abstract int sampleAt(int axis);

    public abstract int getRow(int axis);

    public abstract int mapIndex(int axis);

    public abstract void setPixel(int axis, int position, int size);

    /** Entries that are not visible take no space. */
    public boolean isOpaque() {
        return true;
    }
}
