/*
 * Runnable that, when run, removes the key widget from the target console; both are fixed at
 * construction.
 */
package app.game;

public final class ConsoleRemoveTask implements Runnable {
    public final Console target;
    public final Widget key;

    public ConsoleRemoveTask(final Widget key, final Console target) {
        this.key = key;
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.removeComponent(this.key);
    }
}
