/*
 * Runnable that calls onTick on its stored component each time it runs.
 */
package app.game;

public final class TargetRunnable
implements Runnable {
    public final AbstractComponent component;

    public TargetRunnable(AbstractComponent source) {
        this.component = source;
    }

    @Override
    public final void run() {
        this.component.onTick();
    }
}
