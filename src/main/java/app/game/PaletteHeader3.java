package app.game;

import java.nio.ByteBuffer;

/**
 * A node of the DS world's town map (TownMapScreen, map type 2): one 54-byte record of the
 * world's town-map file. Its index is the warp target sent when the node is confirmed.
 */
public final class PaletteHeader3 extends AbstractUnit {
    /** The map header the node stands for; the player's map selects it. */
    public short id;
    /** Further map headers of the node, -1 where unused. */
    public short[] entries = new short[7];

    public PaletteHeader3(byte index, ByteBuffer data) {
        int start = data.position();
        this.team = 2;
        this.mode = index;
        // The record layout is a choice (the file's format is not in the tree): id, x, y, kind,
        // unlock flag, shown flag, seven map ids; the remaining 28 bytes are skipped.
        this.id = data.getShort();
        this.level = this.id;
        this.maxHp = data.getShort();
        this.speed = data.getShort();
        this.rank = data.getShort();
        this.timer = data.getShort();
        this.active = data.get() != 0;
        data.get();
        for (int i = 0; i < this.entries.length; i++) {
            this.entries[i] = data.getShort();
        }
        data.position(start + 54);
    }
}
