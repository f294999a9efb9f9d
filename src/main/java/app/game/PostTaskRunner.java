/*
 * Runnable that calls dismiss on the MenuManager it was constructed with.
 */
package app.game;

public final class PostTaskRunner implements Runnable {
    public final MenuManager target;

    public PostTaskRunner(MenuManager target) {
        this.target = target;
    }

    @Override
    public final void run() {
        this.target.dismiss();
    }
}
