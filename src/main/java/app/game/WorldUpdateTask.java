/*
 * A Runnable that calls toggleBag(false) on the HudManager it holds.
 */
package app.game;

public final class WorldUpdateTask implements Runnable {
    @Override
    public void run() {
        this.world.toggleBag(false);
    }

    public WorldUpdateTask(HudManager world) {
        this.world = world;
    }
    public final HudManager world;
}
