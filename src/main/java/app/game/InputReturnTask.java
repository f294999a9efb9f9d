/*
 * Runnable that calls onInput(-1) on the BaseInput it was built with.
 */
package app.game;

public final class InputReturnTask implements Runnable {

    public final BaseInput owner;

    public InputReturnTask(BaseInput target) {
        this.owner = target;
    }

    @Override
    public final void run() {
        this.owner.onInput((byte)-1);
    }
}
