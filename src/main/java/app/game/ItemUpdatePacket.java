package app.game;

import java.nio.ByteBuffer;

/**
 * The data pack's item-update record (type 3). Its layout is nowhere in the tree, so reading one
 * fails and DataPakLoader.load reports the pack as not loaded.
 */
public final class ItemUpdatePacket {
    public final ByteBuffer buffer;

    public ItemUpdatePacket(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public final void readUpdates(ByteBuffer buffer) {
        throw new UnsupportedOperationException("item update record: layout unknown");
    }
}
