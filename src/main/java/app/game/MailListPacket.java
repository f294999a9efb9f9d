package app.game;

import java.nio.ByteBuffer;

/**
 * The mails of one box of the mail window (MailPane.items, which the tree reads and nothing sets):
 * the box (0 incoming, 1 sent, as MailPane numbers them), the page, then the mails, each with its
 * body and attachments. The box's pane shows them while the window is open.
 */
public final class MailListPacket extends PacketReader {
    public byte box;
    public short page;
    public ItemRecord[] mails;

    public MailListPacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        this.box = this.readByte();
        this.page = this.readShort();
        this.mails = new ItemRecord[this.readCount()];
        for (int i = 0; i < this.mails.length; i++) {
            this.mails[i] = this.readItem(true, true);
        }
    }

    @Override
    public final void apply() {
        HudManager hud = ((Controller4) this.getSession()).session.hud;
        MailWindow window;
        if (hud == null || (window = hud.filterWindow) == null) {
            return;
        }
        MailPane pane = window.leftPane.boxIndex == this.box ? window.leftPane : window.rightPane;
        pane.items = this.mails;
        pane.page = this.page;
        pane.refresh();
    }
}
