/*
 * Runnable holding a tile position and its script message; running it enqueues a PacketSender
 * built from this object on the loader.
 */
package app.game;

public final class TilePlacer implements Runnable {
    public final short tileX;
    public final short tileY;
    public final ScriptMessage owner;

    public TilePlacer(final ScriptMessage owner, final short tileX, final short tileY) {
        this.owner = owner;
        this.tileX = tileX;
        this.tileY = tileY;
    }

    @Override
    public final void run() {
        GameContext2.loader.enqueue(new PacketSender(this));
    }
}
