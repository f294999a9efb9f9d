package app.game;

import java.nio.ByteBuffer;

public final class TileStateHolder extends ScheduledPacket {
    public LabeledEntry tileState;
    
    public TileStateHolder(ClientSession session, ByteBuffer byteBuffer) {
        super(byteBuffer, session, 0);
    }

    @Override
    public final void read() {
        // readEntry may give null here. applyState then leaves the session untouched.
        this.tileState = this.readEntry();
    }
    
    /**
     * A ban: its kind (a BanType ordinal, any other value for none), start and end in seconds (an
     * end below 0 has none) and the reason.
     */
    public final LabeledEntry readEntry() {
        int kind = this.readUnsignedByte();
        if (kind >= BanType.VALUES.length) {
            return null;
        }
        int start = this.readInt();
        int end = this.readInt();
        String reason = this.readString();
        switch (BanType.VALUES[kind]) {
            case PLAYER:
                return new PlayerTarget(0, null, start, end, reason, false);
            case ACCOUNT:
                return new AccountNotice(0, null, start, end, reason, false);
            default:
                return new IpRangeNode(0, null, start, end, reason, false);
        }
    }

    @Override
    public final void apply() {
        // Without an entry, the session's existing tileEntry is kept.
        if (this.tileState == null) {
            return;
        }
        ((ClientSession)this.session).handler.banEntry = this.tileState;
    }
}
