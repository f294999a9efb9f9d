package app.game;

/** The callback of a DemoScreen dialogue window: its answer, whatever it is, advances the demo by one step. */
public final class ResourceReleaser implements ByteListener {
    public final DemoScreen owner;

    public ResourceReleaser(DemoScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onByte(byte answer) {
        DemoScreen.incrementStep(this.owner);
    }
}
