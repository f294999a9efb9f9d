/*
 * Reads a tile-grid packet from a ByteBuffer. writeValues takes only a sequence int. onFlush
 * checks a fixed int header, reads width and height as unsigned shorts, skips two shorts and fills
 * tiles with the ints that follow.
 */
package app.game;

import java.nio.ByteBuffer;

public final class TileGrid2 extends PacketWriter2 {

    public static final Logger2 LOG;
    public int width;
    public int height;
    public int[] tiles;

    @Override
    public final void writeValues(final ByteBuffer byteBuffer, final int... values) {
        this.sequence = byteBuffer.getInt();
    }

    @Override
    public final void onFlush(final ByteBuffer byteBuffer) {
        if (byteBuffer.getInt() != 1447100502) {
            // Unknown header: consume its four bytes and leave the grid unset.
            byteBuffer.position(byteBuffer.position() - 4);
            final byte[] array = new byte[4];
            byteBuffer.get(array);
            return;
        }
        this.width = (byteBuffer.getShort() & 0xFFFF);
        this.height = (byteBuffer.getShort() & 0xFFFF);
        byteBuffer.getShort();
        byteBuffer.getShort();
        // One int per 32 cells, plus one: 100x50 gives 5000 >> 5 = 156, so 157 ints, and a 0x0
        // grid still gets one.
        this.tiles = new int[(this.width * this.height >> 5) + 1];
        // Too little data left: keep only as many values as the buffer holds.
        if (byteBuffer.remaining() / 4 < this.tiles.length) {
            this.tiles = new int[byteBuffer.remaining() / 4];
        }
        for (int i = 0; i < this.tiles.length; ++i) {
            this.tiles[i] = byteBuffer.getInt();
        }
    }

    static {
        LOG = LoggerFactory.getLogger(TileGrid2.class);
    }
}
