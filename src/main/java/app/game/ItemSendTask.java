/*
 * Sends a flag packet carrying the item id and false, then turns off the HUD confirmation.
 */
package app.game;

public final class ItemSendTask
implements Runnable {
    public final MainMenu menu;
    public final short itemId;

    public ItemSendTask(MainMenu menu, short itemId) {
        this.menu = menu;
        this.itemId = itemId;
    }

    @Override
    public final void run() {
        Game2.session.outbox.send(new FlagPacket3(this.itemId, false));
        HudManager.instance.toggleConfirm(false);
    }
}
