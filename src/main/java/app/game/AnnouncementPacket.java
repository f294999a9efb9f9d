/*
 * Reads an announcement text from a packet and shows it to the player as a battle-channel system
 * message through the session.
 */
package app.game;

import java.nio.ByteBuffer;

public final class AnnouncementPacket extends PacketReader {
    public String text;

    public AnnouncementPacket(final CompressedSession session, final ByteBuffer data) {
        super(session, data);
    }

    @Override
    public final void read() {
        // The leading int is read and discarded only to reach the string that follows it.
        this.readInt();
        this.text = this.readString();
    }

    @Override
    public final void apply() {
        // The text fills string template 5002 from Strings2. read must run first, or the argument
        // is null.
        this.getSession().sendSystemMessage(Strings2.format(5002, new String[] { this.text }), MessageType2.BATTLE);
    }
}
