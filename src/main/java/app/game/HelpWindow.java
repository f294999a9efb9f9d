package app.game;

/**
 * The window a batch of MapPackets opens (HudManager.helpWindow): one group per slot of the batch,
 * listing the labels of its items, under the batch's total. Closing it runs HudManager.closeHelp.
 */
public final class HelpWindow extends Actor2 {

    public final HudManager hud;
    public final int total;
    public final ItemSlot3[] slots;
    public final Panel list = new Panel();

    public HelpWindow(HudManager hud, int total, ItemSlot3[] slots) {
        this.hud = hud;
        this.total = total;
        this.slots = slots;
        ParallelGroup columns = this.list.createParallelGroup();
        ProportionalGroup rows = this.list.createSequentialGroup();
        TextLabel2 header = new TextLabel2(String.valueOf(total));
        columns.add(header);
        rows.add(header);
        for (ItemSlot3 slot : slots) {
            for (LabeledItem item : slot.getItems()) {
                TextLabel2 label = new TextLabel2(item.getLabel());
                columns.add(label);
                rows.add(label);
            }
        }
        this.list.setHorizontalGroup(columns);
        this.list.setVerticalGroup(rows);
        this.setContent(this.list);
        this.addCloseCallback(hud::closeHelp);
    }

    /** Shows the window at its packed size, so the caller can centre it. */
    public final void open() {
        this.show();
        this.pack();
    }
}
