/*
 * Runs a drop choice from a channel screen. Selecting the index equal to the primary buffer's size
 * shows a console notice instead. Any other selection detaches the screen and queues a packet
 * carrying the selection and the checkbox state.
 */
package app.game;

public final class DropItemAction implements Runnable {
   public final ChannelScreen screen;

   public DropItemAction(ChannelScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      // Does nothing until the unit registry and its primary buffer both exist.
      if (Game2.unitRegistry != null && Game2.unitRegistry.getPrimaryBuffer() != null) {
         if (this.screen.pager.getSelected() == Game2.unitRegistry.getPrimaryBuffer().getSize()) {
            Console.instance.show(-1, Strings2.get(1903));
         } else {
            if (((Widget) this.screen).parent != null) {
               ((Widget) this.screen).parent.removeChild(this.screen);
            }

            // The selection is narrowed to a byte, so indices above 127 wrap to negative values.
            Game2.session
               .outbox
               .enqueue(
                  new ByteFlagPacket(
                     (byte)this.screen.pager.getSelected(),
                     this.screen.clock.model.isChecked()
                  )
               );
         }
      }
   }
}
