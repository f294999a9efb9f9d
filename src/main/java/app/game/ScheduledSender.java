/*
 * When run, sets a PreviewWidget2 for one listing's item, with that listing's colorId, as the
 * dialog of the HUD's broker window.
 */
package app.game;

public final class ScheduledSender implements Runnable {
    public final ChannelState listing;
    public final Item item;

    public ScheduledSender(ChannelState listing, Item item) {
        this.listing = listing;
        this.item = item;
    }

    @Override
    public final void run() {
        BrokerWindow window = HudManager.instance.brokerWindow;
        // While brokerWindow is null, the run does nothing and no preview is kept.
        if (window != null) {
            window.setDialog(new PreviewWidget2(this.listing, this.item, this.listing.colorId));
        }
    }
}
