/*
 * Runnable that opens a confirmation dialog with text 1160 on the HUD's client, passing a
 * RegisterListenersTask and null as the last argument.
 */
package app.game;

public final class OpenDialogTask implements Runnable {
    public final HudManager screen;

    public OpenDialogTask(HudManager hudManager) {
        this.screen = hudManager;
    }

    @Override
    public final void run() {
        this.screen.client.openDialog(new ConfirmDialog(Strings2.text(1160), new RegisterListenersTask(), null));
    }
}
