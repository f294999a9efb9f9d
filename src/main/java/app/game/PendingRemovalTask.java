/*
 * Sends the dialog's seed type as a command with argument 0, then detaches the dialog from its
 * parent and closes it.
 */
package app.game;

public final class PendingRemovalTask implements Runnable {

    public final SeedPlantDialog target;

    public PendingRemovalTask(SeedPlantDialog dialog) {
        this.target = dialog;
    }

    @Override
    public void run() {
        SeedPlantDialog dialog = this.target;
        Game2.session.sendCommand(dialog.seedType, (byte) 0);
        dialog.parent.removeChild(dialog);
        dialog.close();
    }
}
