/*
 * Runnable that, when run, switches its Stoppable off by calling setActive(false).
 */
package app.game;

public final class DeferredStopTask implements Runnable {

    public final Stoppable owner;

    public DeferredStopTask(Stoppable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.setActive(false);
    }
	
}
