package app.game;

/**
 * One monster of a linked team: its slot index and its species id.
 */
public final class IndexedValue {
    public final int index;
    public final short value;

    public IndexedValue(int index, int value) {
        this.index = index;
        this.value = (short) value;
    }

    public final short getDelay() {
        return this.value;
    }
}
