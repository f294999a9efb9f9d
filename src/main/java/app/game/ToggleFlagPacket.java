package app.game;

import java.nio.ByteBuffer;

// Packet that inverts server boolean state and forwards it to the battle message pipeline.
public final class ToggleFlagPacket extends PacketReader {
    public int state;

    public ToggleFlagPacket(CompressedSession w, ByteBuffer body) {
        super(w, body);
    }

    @Override
    public final void read() {
        // The flag is inverted: a zero byte gives 1 and any other byte gives 0.
        this.state = readByte() == 0 ? 1 : 0;
    }

    @Override
    public final void apply() {
        final BattleState msg;
        // With no Game2.battle the event is dropped, not queued.
        if ((msg = Game2.battle) != null) {
            msg.pendingEvents.add(new AddEffectAction(this.state));
        }
    }
}
