package app.game;

public final class DispatchTask4
implements Runnable {
    public final RentalWindow window;
    public final byte index;

    public DispatchTask4(RentalWindow window, byte index) {
        this.window = window;
        this.index = index;
    }

    @Override
    public final void run() {
        // Fills the window slot whose index was captured at construction.
        this.window.fillSlot(this.index);
    }
}
