package app.game;

public final class ResultDelivery implements Runnable {

    public final ConfirmDialog6 view;
    public final HudManager owner;
    public final byte action;

    public ResultDelivery(ConfirmDialog6 view, HudManager owner, byte action) {
        this.view = view;
        this.owner = owner;
        this.action = action;
    }

    /**
     * The dialog is removed and disposed before the answer is sent: the dialog's default choice
     * (ACCEPT unless a subclass says otherwise).
     */
    @Override
    public final void run() {
        this.owner.removeComponent(this.view);
        this.view.dispose();
        Game2.session.sendCommand(this.action, this.view.getDefaultChoice());
    }
}
