package app.game;

/** One entry of a PackedRecord layer: an entry index and its flag byte. */
public final class IndexedByte {
    public final int index;
    public final byte flagByte;

    public IndexedByte(int index, byte flagByte) {
        this.index = index;
        this.flagByte = flagByte;
    }
}
