/*
 * Runnable that asks the owner's session to perform special action 3 for the owner's slot at the
 * placer's tile.
 */
package app.game;

public final class PacketSender implements Runnable {

    public PacketSender(TilePlacer tilePlacer) {

        this.owner = tilePlacer;
    }

    public final TilePlacer owner;

    @Override
    public final void run() {
        this.owner.owner.getSession().handleSpecialAction(this.owner.owner.slot, (short) 3, this.owner.tileX, this.owner.tileY);
    }
}
