package app.game;

/**
 * Hands a new {@link ItemPacket} for the captured target and slot to the
 * session outbox.
 */
public final class SpawnTask implements Runnable {

    public final ListingType type;
    public final int x;
    public final int y;
    public final short slot;

    /**
     * Values are captured here, but the packet is only built when run() executes.
     */
    public SpawnTask(ListingType type, int x, int y, short slot) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.slot = slot;
    }

    @Override public final void run() {
        // Sent on whichever thread runs this task.
        Game2.session.outbox.send(new ItemPacket(type, x, y, slot));
    }
}
