/*
 * Reads an item id and an on/off flag, then applies them to the matching entry in the session's
 * item collection. The entry gets the new visibility and a timestamp, and a message naming its
 * slot is shown.
 */
package app.game;

import java.nio.ByteBuffer;

public final class FlagPacket4 extends PacketReader {

    public int state;
    public boolean enabled;

    public FlagPacket4(CompressedSession opcodeSupplier, ByteBuffer buffer) {
        super(opcodeSupplier, buffer);
    }

    @Override
    public final void read() {
        state = readInt();
        int flag = readByte();
        // Any byte other than 1 counts as off.
        enabled = flag == 1;
    }

    @Override
    public final void apply() {
        ItemCollection collection = getServices().items;
        final int state = this.state;
        final boolean desired = this.enabled;
        NodeHolder data = (NodeHolder) collection.items.get(state);
        // An id that is not in the collection is ignored, and the collection stays unmodified.
        if (data != null) {
            collection.modified = true;

            // Message 2604 means on and 2605 means off; 2623 is used when the entry is turned on
            // while already visible. The check reads visible before it is overwritten.
            int messageId = desired ? 2604 : 2605;
            if (desired && data.visible) {
                messageId = 2623;
            }

            data.visible = desired;
            // Stores the current epoch time in seconds, truncated to an int, in node.size.
            int currentTime = (int) (System.currentTimeMillis() / 1000L);
            data.node.size = currentTime;

            Slot slot = data.node;
            Game2.session.showError(Strings2.format(messageId, slot.label));
        }
    }
}
