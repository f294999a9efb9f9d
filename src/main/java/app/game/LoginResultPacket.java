/*
 * Decodes the server's reply to a login attempt and passes the whole packet to the session.
 */
package app.game;

import java.nio.ByteBuffer;

public final class LoginResultPacket extends PacketReader {
    public byte status;
    public int userId;
    public String username;
    public String displayName;

    public LoginResultPacket(CompressedSession owner, ByteBuffer data) {
        super(owner, data);
    }

    @Override
    public void read() {
        this.status = this.readByte();
        // Status 0 is followed by username, display name and user id in that order. Any other
        // status carries no more data, so those fields stay null or 0.
        if (this.status == 0) {
            this.username = this.readString();
            this.displayName = this.readString();
            this.userId = this.readInt();
        }
    }

    @Override
    public void apply() {
        // The session receives the packet even on failure, so it must check status first.
        this.getSession().onQuest(this);
    }
}
