/*
 * Reads an int and a flag; apply either resets the handler's session state, possibly sending the
 * int back first, or shows a warning when the flag is clear.
 */
package app.game;

import java.nio.ByteBuffer;

public final class FlagReader extends PacketReader {
    public boolean flag;
    public int value;

    public FlagReader(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        this.value = this.readInt();
        this.flag = this.readCount() == 1;
    }

    @Override
    public final void apply() {
        if (this.flag) {
            // The reply is sent only while the session is in state 3, but the state reset below
            // runs for any set flag.
            if (((CompressedSession)this.session).state == 3) {
                this.send(new CountPacket(this.value));
            }

            ((Controller4)this.getHandler()).session.applyState(-1, false, false, false, false, false);
        } else {
            this.getHandler().showWarning(Strings2.getString(2805));
        }
    }
}
