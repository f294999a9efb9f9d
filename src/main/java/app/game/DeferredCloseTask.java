/*
 * Runnable that, when run, calls fireGroups(false) on the units group it was built with.
 */
package app.game;

public final class DeferredCloseTask implements Runnable {

    public final PlayerUnitsGroup owner;

    public DeferredCloseTask(PlayerUnitsGroup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fireGroups(false);
    }
	
}
