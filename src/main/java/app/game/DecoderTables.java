/*
 * Holder of integer lookup tables and two cursor ints; the constructor sizes three tables at 256
 * entries and three at 16, leaving bitPosition and tableIndex at zero.
 */
package app.game;

public final class DecoderTables {
    public int[] codeTable;
    public int[] shiftTable;
    public int[] maskTable;
    public int[] lengthTable;
    public int bitPosition;
    public int[] distanceTable;
    public int[] literalTable;
    public int tableIndex;

    public DecoderTables() {
        super();
        this.codeTable = new int[256];
        this.shiftTable = new int[16];
        this.maskTable = new int[16];
        this.lengthTable = new int[16];
        this.distanceTable = new int[256];
        this.literalTable = new int[256];
    }
}
