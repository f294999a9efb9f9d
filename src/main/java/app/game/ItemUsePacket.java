/*
 * A packet that reads a target window type and an item stack, then adds the stack to that
 * inventory window. After adding, 15 listed item ids trigger the session's onReconnect.
 * onDisconnect runs after every add that found a window. A missing window drops the packet
 * quietly.
 */
package app.game;

import java.nio.ByteBuffer;

/**
 * Packet that adds an item stack to one of the inventory windows.
 */
public final class ItemUsePacket extends PacketReader {
    public ItemSource itemType;

    public ItemStack itemData;

    public ItemUsePacket(CompressedSession session, ByteBuffer ptr) {
        super(session, ptr);
    }

    @Override
    public void read() {
        // The first byte chooses which inventory window receives the stack.
        itemType = ItemSource.fromId(readByte());
        final ByteBuffer buf = data;
        // After the type byte the payload is read in order: an int id, two shorts, one skipped
        // byte, two bytes, and a source byte. That is 12 bytes in all.
        final int id = buf.getInt();
        final short first = buf.getShort();
        final short second = buf.getShort();
        // one unused byte
        buf.get();
        itemData = new ItemStack(
            id,
            first,
            second,
            buf.get(), buf.get(),
            ItemSource.fromId(buf.get()));
    }

    @Override
    public void apply() {
        final ObjectRegistry window = inventory().getWindow(itemType);
        // When there is no window for this type, nothing is added and neither session hook runs.
        if (window == null) return;
        window.add(itemData);
        final GameSession2 state = inventory();
        // Only these ids trigger onReconnect. Every other item skips it.
        switch (itemData.itemId) {
            case 259:
            case 262:
            case 263:
            case 264:
            case 272:
            case 360:
            case 361:
            case 5442:
            case 5447:
            case 5450:
            case 8442:
            case 8445:
            case 8446:
            case 8447:
            case 8450:
                state.onReconnect();
                break;
            default:
                break;
        }
        // Runs after every successful add, whether or not onReconnect ran.
        inventory().onDisconnect();
    }
}
