package app.game;

public final class CycleTask implements Runnable {

    public final AssetLoader target;

    public CycleTask(AssetLoader target) {
        this.target = target;
    }

    // Advances the cursor to the next entry, wrapping around at the end.
    @Override
    public final void run() {
        SlotTable ctx = this.target.context;
        // Example: with length 4 and cursor 3, the next cursor is 0. The result is narrowed to a
        // byte.
        this.target.advance((byte)((this.target.cursor + 1) % ctx.slotCount()), ctx);
    }
}
