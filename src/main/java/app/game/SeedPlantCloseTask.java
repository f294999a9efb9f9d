/*
 * Closes the seed-plant dialog. It sends the dialog's seed type with 0, detaches the dialog from
 * its parent and then disposes it.
 */
package app.game;

public final class SeedPlantCloseTask implements Runnable {
   public final SeedPlantDialog target;

   public SeedPlantCloseTask(SeedPlantDialog target) {
      this.target = target;
   }

   @Override public final void run() {
      SeedPlantDialog dialog = this.target;
      Game2.session.sendCommand(dialog.seedType, (byte)0);
      dialog.parent.removeComponent(dialog);
      dialog.dispose();
   }
}
