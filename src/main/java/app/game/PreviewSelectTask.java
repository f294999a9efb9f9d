package app.game;

/**
 * The preview's buy button: buys the previewed listing the same way as the listing row's button.
 */
public final class PreviewSelectTask implements Runnable {
    public final PreviewWidget2 dialog;
    public final Item item;
    public final ChannelState listing;

    public PreviewSelectTask(PreviewWidget2 dialog, Item item, ChannelState listing) {
        this.dialog = dialog;
        this.item = item;
        this.listing = listing;
    }

    @Override
    public final void run() {
        BrokerWindow window = HudManager.instance.brokerWindow;
        if (window != null) {
            new ListingActionHandler(window, this.listing).run();
        }
    }
}
