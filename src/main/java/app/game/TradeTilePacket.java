/*
 * Reads one trade tile update: row, column, value, two parameters and an extra byte. apply()
 * stores it as a TileInfo in the session's trade slot grid and marks the slot changed. Separately,
 * a row equal to the slot's kind makes the session disconnect.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TradeTilePacket extends BaseCollector {

    public byte row;

    public short column;

    public int value;

    public short parameterA;

    public short parameterB;

    public byte extra;

    public TradeTilePacket(CompressedSession session, ByteBuffer buffer) {
        super(buffer, session);
    }

    @Override
    public final void read() {
        this.row = this.readByte();
        this.column = this.readShort();
        this.value = this.readInt();
        this.parameterA = this.readShort();
        this.parameterB = this.readShort();
        this.extra = this.readByte();
    }

    @Override
    public final void apply() {
        GameSession2 session = this.getSession();
        byte row = this.row;
        short column = this.column;
        int value = this.value;
        short parameterA = this.parameterA;
        short parameterB = this.parameterB;
        byte extra = this.extra;
        PlayerSlot playerSlot = session.tradeSlot;
        if(playerSlot != null) {
            // Updates are dropped silently in three cases: when the slot is inactive, when the row
            // array is null, or when row or column is out of bounds for the grid.
            if(playerSlot.active && row >= 0 && row < playerSlot.tiles.length && playerSlot.tiles[row] != null && column >= 0 && column < playerSlot.tiles[row].length) {
                playerSlot.tiles[row][column] = new TileInfo(extra, value, parameterA, parameterB);
                playerSlot.changed = true;
            }

            // This check is independent of the write above and runs even when that write was
            // skipped.
            if(row == playerSlot.kind) {
                session.onDisconnect();
            }
        }

    }
}
