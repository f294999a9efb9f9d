package app.game;

/**
 * Opened when item 372 is used on a stack of more than one (HudManager.stackDialog): picks how
 * many of the stack to use and sends that count for the stack's uid, as a single item is sent.
 */
public final class StackDialog extends Actor2 {

    public final SortedItem item;
    public final NumericSpinner countSpinner = new NumericSpinner();

    public StackDialog(SortedItem item) {
        this.item = item;
        this.setTitle(item.getTitle());
        this.countSpinner.setValue(1);
        // The count travels as a byte, so at most 127 of the stack are used at once.
        this.countSpinner.setMaximum(Math.min(item.info.quantity, Byte.MAX_VALUE));
        Button confirm = new Button(Strings2.get(52));
        confirm.setOnClick(this::confirm);
        Button cancel = new Button(Strings2.get(53));
        cancel.setOnClick(this::dismissDialog);
        Panel root = new Panel();
        root.setHorizontalGroup(root.createParallelGroup().add(this.countSpinner).addGroup(root.createSequentialGroup(confirm, cancel)));
        root.setVerticalGroup(root.createSequentialGroup().add(this.countSpinner).addGroup(root.createParallelGroup(confirm, cancel)));
        this.setContent(root);
        this.addCloseCallback(this::dismissDialog);
    }

    /** Sends the chosen count for the stack and closes. */
    public final void confirm() {
        int count = Math.max(1, this.countSpinner.value);
        Game2.session.outbox.enqueue(new PacketRecord((byte) count, (byte) -1, (short) 372, this.item.info.uid));
        this.dismissDialog();
    }

    /** Takes the dialog off the HUD and clears the HUD's field for it. */
    public final void dismissDialog() {
        HudManager hud = HudManager.instance;
        if (hud != null && hud.stackDialog == this) {
            hud.removeComponent(this);
            hud.stackDialog = null;
        }
    }
}
