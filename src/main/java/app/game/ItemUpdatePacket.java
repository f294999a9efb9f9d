package app.game;

import java.nio.ByteBuffer;

/**
 * The data pack's item-update record (type 3): how each listed item is used (Item.usableState out
 * of battle, notUsableState in battle, read back by their TargetType codes) and whether its use
 * asks first (Item.reusable). The client's own items get these from nowhere else. Forced choice of
 * the layout (the tree gives none): i16 count, then each item's i16 id, u8 state out of battle,
 * u8 state in battle, u8 1 when reusable.
 */
public final class ItemUpdatePacket {
    public final ByteBuffer buffer;

    public ItemUpdatePacket(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public final void readUpdates(ByteBuffer buffer) {
        for (int n = buffer.getShort(); n > 0; n--) {
            Item item = ItemRegistry.INSTANCE.getOrCreate(buffer.getShort());
            item.usableState = (TargetType) TargetType.byCode.get(buffer.get());
            item.notUsableState = (TargetType) TargetType.byCode.get(buffer.get());
            item.reusable = buffer.get() == 1;
        }
    }
}
