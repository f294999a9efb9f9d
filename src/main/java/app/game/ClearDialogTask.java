/*
 * Hides the slot panel's dialog and resets its text, sends a one-byte message through the outbox,
 * marks the slot ready at its own kind, then refreshes the dialog.
 */
package app.game;

public final class ClearDialogTask implements Runnable {
  public final SlotPanel screen;
  public final PlayerSlot flags;

  public ClearDialogTask(SlotPanel screen, PlayerSlot flags) {
    this.screen = screen;
    this.flags = flags;
  }

  @Override
  public final void run() {
    this.screen.dialog.setVisible(false);
    this.screen.dialog.setText(Strings2.get(1955));
    Game2.session.outbox.send(new ByteMessage((byte) 1));
    PlayerSlot slot;
    // kind is used as an index, so it must lie within the ready array.
    byte kind = (slot = this.flags).kind;
    slot.ready[kind] = true;
    this.screen.refreshDialog();
  }
}
