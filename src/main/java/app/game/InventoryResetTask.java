/*
 * Runnable that empties the item counts of session window 1, sends a zero command for the dialog's
 * type, then detaches and disposes the dialog.
 */
package app.game;

public final class InventoryResetTask implements Runnable {
    public final SeedPlantDialog2 frame;

    public InventoryResetTask(SeedPlantDialog2 seedPlantDialog2) {
        this.frame = seedPlantDialog2;
    }

    @Override
    public final void run() {
        ItemSource itemSource = ItemSource.INVENTORY;
        ObjectRegistry page = Game2.session.windows[1];
        for (byte i = 0; i < page.counts.length; ++i) {
            page.counts[i] = 0;
        }
        SeedPlantDialog2 seedPlantDialog2 = this.frame;
        SeedPlantDialog2 plotSlot = seedPlantDialog2;
        Game2.session.sendCommand(plotSlot.type, (byte)0);
        // The dialog is removed from its parent before dispose, so the parent no longer holds it
        // when it is disposed.
        seedPlantDialog2.parent.removeComponent(plotSlot);
        seedPlantDialog2.dispose();
    }
}
