package app.game;

/** One entry of the ROM's shape table: four text pointers and the names read from them. */
public final class IntArrayTable {
    public final int[] ids;
    public final String[] names;

    public IntArrayTable(int[] ids) {
        this.ids = ids;
        this.names = new String[ids.length];
    }
}
