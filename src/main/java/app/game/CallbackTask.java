package app.game;

/**
 * The amount picked for a seed mix (SellAllTask): sends that many batches of the dialog's seeds and
 * closes the dialog. Cancelling the amount leaves the seed dialog open.
 */
public final class CallbackTask implements Listener2 {
    public final SeedPlantDialog dialog;

    public CallbackTask(SeedPlantDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onIndex(int count) {
        Game2.session.sendBulk(this.dialog.seedType, this.dialog.encodeSeeds((byte) count));
        this.dialog.parent.removeComponent(this.dialog);
        this.dialog.close();
    }

    @Override
    public final void run() {
    }
}
