package app.game;

/** The confirmed purchase of several pieces of a market listing: buys the chosen count. */
public final class SlotSelectTask implements Runnable {
    public final PurchaseAction action;
    public final int count;

    public SlotSelectTask(PurchaseAction action, int count) {
        this.action = action;
        this.count = count;
    }

    @Override
    public final void run() {
        Game2.session.buyItem(this.action.item.index, (short) this.count);
    }
}
