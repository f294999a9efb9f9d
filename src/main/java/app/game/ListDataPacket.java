/*
 * Incoming packet with a type, an active flag and a list of code and name pairs, which apply hands
 * to the HUD's list display. read must run before apply fills anything, and apply does nothing
 * when the session has no HUD.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ListDataPacket extends PacketReader {
    public byte type;
    public boolean active;
    public String[] names;
    public int[] codes;

    public ListDataPacket(CompressedSession compressedSession, ByteBuffer byteBuffer) {
        super(compressedSession, byteBuffer);
    }

    @Override
    public final void read() {
        this.type = readByte();
        // Active only when the count read is exactly 1; any other value means inactive.
        this.active = readCount() == 1;
        int count = readCount();
        this.codes = new int[count];
        this.names = new String[count];
        for (int i = 0; i < count; i++) {
            // Each entry is an unsigned byte code followed by its name, so both arrays stay
            // aligned by index.
            this.codes[i] = readUnsignedByte();
            this.names[i] = readString();
        }
    }

    @Override
    public final void apply() {
        HudManager hudManager = ((Controller4) getSession()).session.hud;
        if (hudManager != null) {
            hudManager.toggleList(true, this.type, this.active, this.names, this.codes);
        }
    }
}
