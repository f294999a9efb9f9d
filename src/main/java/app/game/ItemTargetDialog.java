package app.game;

/**
 * Opened by using item 1270 without a target (HudManager.scoreboard): a slot takes the target
 * item (dropped on it, or the one the use named), and confirming uses item 1270 on it, as the
 * seed dialog uses its seed.
 */
public final class ItemTargetDialog extends Actor2 {

    public final SortedItem item;
    public final ItemSlot5 dropSlot = new ItemSlot5();

    public ItemTargetDialog(SortedItem item, int targetUid) {
        this.item = item;
        this.setTitle(item.getTitle());
        if (targetUid >= 1) {
            this.dropSlot.onDropped(Game2.session.windows[1].getById(targetUid));
        }
        Button confirm = new Button(Strings2.get(52));
        confirm.setOnClick(this::confirm);
        Button cancel = new Button(Strings2.get(53));
        cancel.setOnClick(this::dismissDialog);
        Panel root = new Panel();
        root.setHorizontalGroup(root.createParallelGroup().add(this.dropSlot).addGroup(root.createSequentialGroup(confirm, cancel)));
        root.setVerticalGroup(root.createSequentialGroup().add(this.dropSlot).addGroup(root.createParallelGroup(confirm, cancel)));
        this.setContent(root);
        this.addCloseCallback(this::dismissDialog);
    }

    /** Uses the item on the item in the slot; with an empty slot nothing is sent. */
    public final void confirm() {
        if (this.dropSlot.itemId < 1) {
            return;
        }
        Game2.session.onPokemonAction(this.item.info.itemId, this.item.info.uid, this.dropSlot.slotCount, (byte) 1, (byte) -1, false);
        this.dismissDialog();
    }

    /** Takes the dialog off the HUD and clears the HUD's field for it. */
    public final void dismissDialog() {
        HudManager hud = HudManager.instance;
        if (hud != null && hud.scoreboard == this) {
            hud.removeComponent(this);
            hud.scoreboard = null;
        }
    }
}
