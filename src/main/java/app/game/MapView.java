package app.game;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * The shop window (HudManager.pendingChat), opened by Controller4.openMapView for the shop table
 * the server sent (TradeReader), which the session keeps as its room: one row per entry in table
 * order, with the entry's price when the shop shows prices and its limit when it shows limits.
 * textId and requestId are the table's optional values 0x20 and 0x40; when both are set,
 * HudManager.closeGame sends the request back with that text as the window closes. Pressing an
 * entry's name picks it; the buy button buys the amount the spinner shows (ItemUseTask3). Forced
 * choices: the tree gives the shop's buy button no text, it shows the market's buy text (8014);
 * the rows' pane keeps at least 320x160 so the window opens with its rows, spinner and button.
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
    /** The entry picked last (its name's button), or null; the buy button buys it (ItemUseTask3). */
    public ItemSlot9 item;
    /** How many to buy; ItemUseTask3 takes one off after each purchase. */
    public final NumericSpinner quantity = new NumericSpinner();
    /** Entries picked to give up instead of buying; ItemUseTask3 sends them and clears the pick. */
    public final ArrayList<ItemSlot9> pending = new ArrayList<>();
    /** The preview of an owned entry, open beside this window, or null. */
    public PreviewWidget3 preview;
    public final Button buyButton = new Button(Strings2.get(8014));

    public MapView(HudManager hud, int textId, int requestId, boolean timed, boolean showPrice, boolean showLimit) {
        this.hud = hud;
        this.textId = textId;
        this.requestId = requestId;
        this.timed = timed;
        this.showPrice = showPrice;
        this.showLimit = showLimit;
        this.quantity.minValue = 1;
        this.quantity.setValue(1);
        this.buyButton.setOnClick(new ItemUseTask3(this));
        BoxLayout content = new BoxLayout(0);
        ScrollPane pane = new ScrollPane(this.rows);
        pane.setMinSize(320, 160);
        content.addChild(pane);
        content.addChild(this.quantity);
        content.addChild(this.buyButton);
        this.setContent(content);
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
            Button name = new Button(slot.source != null ? Strings2.text(slot.source.nameIndex)
                    : slot.sourceItem != null ? slot.sourceItem.getDisplayName() : "");
            name.addCallback(() -> this.setSelection(slot));
            row.addChild(name);
            if (this.showPrice && slot.owner != RewardCurrency.ITEM_EXCHANGE) {
                row.addChild(new TextLabel2(NumberFormat.getInstance().format(slot.cost)));
            }
            if (this.showLimit) {
                row.addChild(new TextLabel2(Integer.toString(slot.limit)));
            }
            this.rows.addChild(row);
        }
    }

    /** Makes the entry the one picked (null for none); at most its limit is bought at once. */
    public final void setSelection(ItemSlot9 slot) {
        this.item = slot;
        if (slot != null) {
            this.quantity.setMaximum(slot.computeMaxStack());
        }
    }

    private boolean placed;

    /**
     * Packed and centred again the first time it is laid out with the theme's insets: the opener
     * packs it before the theme gives the spinner and the buttons their sizes.
     */
    @Override
    public final void layoutChildren() {
        super.layoutChildren();
        if (!this.placed && this.borderTop > 0) {
            this.placed = true;
            this.pack();
            this.alignOnScreen(Alignment2.CENTER);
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
