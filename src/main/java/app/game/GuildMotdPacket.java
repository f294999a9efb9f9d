package app.game;

import java.nio.ByteBuffer;

/** Sends the guild's new message of the day; the text is the whole payload. */
public final class GuildMotdPacket extends BufferedPacketHandler {
    public final String motd;

    public GuildMotdPacket(String motd) {
        // 129 is a choice: the one free id among the guild packets 128-136.
        super(129);
        this.motd = motd;
    }

    @Override
    public final void decode(CompressedSession session, ByteBuffer buffer) {
        TextWriter.writeString(this.motd, buffer);
    }
}
