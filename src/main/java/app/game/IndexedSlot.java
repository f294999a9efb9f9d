package app.game;

/** Something that holds a pair of indexes, set together by assign (IntRangeSet). */
public abstract class IndexedSlot {
    public int primary;
    public int secondary;

    public abstract void assign(int src, int dst);
}
