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
    
    @Override
    public final void apply() {
        // Without an entry, the session's existing tileEntry is kept.
        if (this.tileState == null) {
            return;
        }
        ((ClientSession)this.session).handler.banEntry = this.tileState;
    }
}
