/*
 * Closes the given menu by removing it from the console and disposing it. It then opens a confirm
 * dialog with text 1160 that runs a session logout on confirm. The dialog's onClose is null, so no
 * widget regains focus when it is dismissed.
 */
package app.game;

public final class ShowConfirmTask implements Runnable {
  public final Console owner;
  public final GameMenu dialog;

  public ShowConfirmTask(GameMenu dialog, Console owner) {
    this.dialog = dialog;
    this.owner = owner;
  }

  @Override
  public final void run() {
    this.owner.remove(this.dialog);
    this.dialog.dispose();
    Console.instance.showDialog(new ConfirmDialog(Strings2.text(1160), new SessionLogoutTask(), null));
  }
}
