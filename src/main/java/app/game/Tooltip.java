package app.game;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * The HUD's NPC shop window (HudManager.tooltip), opened by a UiRequest with the entries the
 * server listed: one button per entry (its name and price). Picking an entry makes it the item
 * and runs a TimeoutTask: an entry whose source has an owner opens its preview beside this
 * window, any other answers the request with its 1-based place. Closing the window answers the request
 * (slot) with one past the number of choices (PendingReleaseTask).
 */
public final class Tooltip extends EditorWidget {

    public final HudManager hud;
    /** The request this window answers. */
    public final byte slot;
    public final ItemSlot9[] choices;
    /** The entry picked last, or null. */
    public ItemSlot9 item;
    /** The picked entry's place in the list; a pick without a preview requests level + 1 (1-based). */
    public byte level;
    /** The preview open beside this window, or null. */
    public PreviewWidget3 preview;
    private final BoxLayout rows = new BoxLayout(0);

    public Tooltip(HudManager hud, byte slot, ArrayList<ItemSlot9> items) {
        this.hud = hud;
        this.slot = slot;
        this.choices = items.toArray(new ItemSlot9[0]);
        ScrollPane pane = new ScrollPane(this.rows);
        // The rows' width is kept (no sideways scrolling), so the window is sized around them.
        pane.setScrollMode(2);
        this.setContent(pane);
        this.addCloseCallback(new PendingReleaseTask(this));
        this.refresh();
    }

    /** Builds the entry buttons again, in list order. */
    @Override
    public final void refresh() {
        this.rows.removeAllChildren();
        for (ItemSlot9 choice : this.choices) {
            Button button = new Button((choice.source != null ? Strings2.text(choice.source.nameIndex) : "")
                    + "  " + NumberFormat.getInstance().format(choice.getLevel()));
            button.addCallback(() -> {
                this.item = choice;
                this.level = (byte) choice.index;
                new TimeoutTask(this, this.slot, this.hud).run();
            });
            this.rows.addChild(button);
        }
    }

    /** Shows a widget (the preview) on this window at the alignment. */
    public final void show(Widget widget, Alignment2 alignment) {
        this.showAt(widget, alignment);
    }
}
