/*
 * Reads a code byte and a label string. On apply it passes both to the session's UpdateTask and
 * moves that task to state 17, but only while its state is 5; in any other state the packet has no
 * effect.
 */
package app.game;

import java.nio.ByteBuffer;

public final class StatusPacket extends ScheduledPacket {
    public byte code;
    public String label;

    public StatusPacket(ClientSession cs, ByteBuffer buf) {
        super(buf, cs, 8);
    }

    @Override
    public final void read() {
        this.code = this.readByte();
        this.label = this.readString();
    }

    @Override
    public final void apply() {
        UpdateTask handler = ((ClientSession)this.session).handler;
        byte code = this.code;
        String label = this.label;

        if (handler.state == 5) {
            handler.code = code;
            handler.label = label;
            handler.state = 17;
        }
    }
}
