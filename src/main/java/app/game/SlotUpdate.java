/*
 * read decodes a slot id and an optional payload; apply stores it on the client and refreshes the
 * tab panel.
 */
package app.game;

import java.nio.ByteBuffer;

/**
 * Packet that sets the item data of one slot.
 */
public final class SlotUpdate extends PacketReader {
    public Region slot;
    public ByteArrayItemList payload = null;

    public SlotUpdate(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        this.slot = Region.fromId(this.readShort());
        // Only flag 1 carries data: the int, region id and short are skipped. Any other flag
        // leaves payload null, which apply then stores in the slot.
        if (this.readByte() == 1) {
            this.readInt();
            Region.fromId(this.readShort());
            this.readShort();
            this.payload = new ByteArrayItemList(this.readBytes(this.readLength()));
        }

    }

    @Override
    public final void apply() {
        GameSession2 client = this.client();
        client.memberGroups[this.slot.index] = this.payload;
        HudManager screen;
        ViewHolder view;
        SlotPanel panel;
        // refreshFlag is reset from 1 only when a panel was actually refreshed.
        if ((screen = HudManager.instance) != null && (panel = screen.tabPanel) != null) {
            panel.refresh();
            if (GameClient.refreshFlag == 1) {
                GameClient.refreshFlag = 0;
            }
        }
    }
}
