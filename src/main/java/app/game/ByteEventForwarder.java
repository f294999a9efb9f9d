package app.game;

/** The callback of a BattleSlotFrame message window: its answer, whatever it is, shows the frame's next message. */
public final class ByteEventForwarder implements ByteListener {
    public final BattleSlotFrame owner;

    public ByteEventForwarder(BattleSlotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void onByte(byte answer) {
        this.owner.advanceMessage();
    }
}
