/*
 * Deferred action that fills the given slot index in a rental window when run.
 */
package app.game;

public final class RentalSlotFillTask
implements Runnable {
    public final RentalWindow window;
    public final byte index;

    public RentalSlotFillTask(RentalWindow window, byte index) {
        this.window = window;
        this.index = index;
    }

    @Override
    public final void run() {
        this.window.fillSlot(this.index);
    }
}
