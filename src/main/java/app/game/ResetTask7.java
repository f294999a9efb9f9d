package app.game;

public final class ResetTask7 implements Runnable {

    public final BaseInput owner;

    public ResetTask7(BaseInput target) {
        this.owner = target;
    }

    @Override
    public final void run() {
        // Every run hands the same byte, -1, to the owner.
        this.owner.onInput((byte)-1);
    }
}
