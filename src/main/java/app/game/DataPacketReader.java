/*
 * Handles a record with no body: read consumes nothing, and apply resets the HUD status bar of the
 * handler's session.
 */
package app.game;

import java.nio.ByteBuffer;

public final class DataPacketReader extends PacketReader {

    public DataPacketReader(final CompressedSession packetpusher, final ByteBuffer byteBuffer) {
        super(packetpusher, byteBuffer);
    }

    @Override
    public final void read() {
        this.processPayload();
    }

    /** The record carries no body, so there is nothing to read. */
    private void processPayload() {
    }

    @Override
    public final void apply() {
        final Report statusBar;
        // Nothing happens without a status bar; otherwise it is hidden only if its frame is
        // visible, and busy and pending are cleared and a redraw is requested either way.
        if ((statusBar = ((Controller4) this.getHandler()).session.hud.statusBar) != null) {
            if (statusBar.frame.visible) {
                statusBar.setShown(false, true);
            }
            statusBar.busy = false;
            statusBar.pending = false;
            statusBar.redraw();
        }
    }
}
