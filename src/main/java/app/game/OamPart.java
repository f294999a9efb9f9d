package app.game;

import java.nio.ByteBuffer;

/**
 * One OAM entry of a cell (three little-endian attribute shorts): position, shape and size,
 * flips, tile, priority and palette. Parts sort by priority, the one drawn on top first.
 */
public final class OamPart implements Comparable<OamPart> {
    /** Width and height in pixels by shape (square, wide, tall) and size. */
    public static final short[][][] SIZES = {
        {{8, 8}, {16, 16}, {32, 32}, {64, 64}},
        {{16, 8}, {32, 8}, {32, 16}, {64, 32}},
        {{8, 16}, {8, 32}, {16, 32}, {32, 64}},
    };

    public int x;
    public int y;
    public short width;
    public short height;
    public boolean doubleSize;
    public boolean flipX;
    public boolean flipY;
    public int tileNum;
    public int priority;
    public byte paletteIndex;
    /** Tile data offset of the cell's frame, set by the reader when the bank has one. */
    public int frame;

    public OamPart(ByteBuffer data) {
        int attr0 = data.getShort() & 0xFFFF;
        int attr1 = data.getShort() & 0xFFFF;
        int attr2 = data.getShort() & 0xFFFF;
        // y is a signed byte and x a signed 9-bit value.
        this.y = (byte) attr0;
        this.x = (attr1 & 0x1FF) << 23 >> 23;
        boolean rotateScale = (attr0 & 0x100) != 0;
        this.doubleSize = rotateScale && (attr0 & 0x200) != 0;
        // Without rotation/scaling, bits 12 and 13 of attr1 are the flips.
        this.flipX = !rotateScale && (attr1 & 0x1000) != 0;
        this.flipY = !rotateScale && (attr1 & 0x2000) != 0;
        // Shape 3 is not used; it is read as square.
        int shape = attr0 >> 14;
        short[] size = SIZES[shape == 3 ? 0 : shape][attr1 >> 14];
        this.width = size[0];
        this.height = size[1];
        this.tileNum = attr2 & 0x3FF;
        this.priority = attr2 >> 10 & 3;
        this.paletteIndex = (byte) (attr2 >> 12);
    }

    @Override
    public int compareTo(OamPart other) {
        return Integer.compare(this.priority, other.priority);
    }
}
