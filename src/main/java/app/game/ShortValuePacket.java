/*
 * read takes one short from the buffer. apply then queues that short as a QueuedShortEvent on the
 * current battle, and if no battle is active the value is dropped.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ShortValuePacket extends PacketReader {

    public short value;


    public ShortValuePacket(CompressedSession session, ByteBuffer buffer) {
        super(session, buffer);
    }

    @Override
    public final void read() {
        this.value = this.readShort();
    }

    @Override
    public final void apply() {
        BattleState state;
        if ((state = Game2.battle) != null) {
            short value = this.value;
            state.addEvent(new QueuedShortEvent(state, value));
        }
    }
}
