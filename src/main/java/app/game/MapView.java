package app.game;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * The shop window (HudManager.pendingChat), opened by Controller4.openMapView for the shop table
 * the server sent (TradeReader), which the session keeps as its room: one row per entry in table
 * order, with the entry's price when the shop shows prices and its limit when it shows limits.
 * textId and requestId are the table's optional values 0x20 and 0x40; when both are set,
 * HudManager.closeGame sends the request back with that text as the window closes.
 */
public final class MapView extends Actor2 {

    public final HudManager hud;
    public final int textId;
    public final int requestId;
    /** Forced choice: the tree does not say what a timed table shows differently; it is kept. */
    public final boolean timed;
    public final boolean showPrice;
    public final boolean showLimit;
    public final BoxLayout rows = new BoxLayout(0);

    public MapView(HudManager hud, int textId, int requestId, boolean timed, boolean showPrice, boolean showLimit) {
        this.hud = hud;
        this.textId = textId;
        this.requestId = requestId;
        this.timed = timed;
        this.showPrice = showPrice;
        this.showLimit = showLimit;
        this.setContent(new ScrollPane(this.rows));
        this.addCloseCallback(hud::closeGame);
        this.refresh();
    }

    /** Builds the rows again from the session's room, or none while there is no room. */
    public final void refresh() {
        this.rows.removeAllChildren();
        ItemSpawner room = Game2.session.getRoom();
        if (room == null) {
            return;
        }
        ArrayList<ItemSlot9> entries = new ArrayList<>(room.items.values());
        entries.sort(Comparator.comparingInt(slot -> slot.index));
        for (ItemSlot9 slot : entries) {
            BoxLayout row = new BoxLayout(1);
            row.addChild(new TextLabel2(slot.source != null ? Strings2.text(slot.source.nameIndex)
                    : slot.sourceItem != null ? slot.sourceItem.getDisplayName() : ""));
            if (this.showPrice && slot.owner != RewardCurrency.ITEM_EXCHANGE) {
                row.addChild(new TextLabel2(NumberFormat.getInstance().format(slot.cost)));
            }
            if (this.showLimit) {
                row.addChild(new TextLabel2(Integer.toString(slot.limit)));
            }
            this.rows.addChild(row);
        }
    }

    /** Lays the window out again to its rows' size and keeps it centred on the HUD. */
    public final void flush() {
        int centerX = this.x + this.width / 2;
        int centerY = this.y + this.height / 2;
        this.pack();
        this.setPosition(centerX - this.width / 2, centerY - this.height / 2);
    }
}
