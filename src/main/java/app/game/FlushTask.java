/*
 * Runnable whose run only calls isPopupOpen on the combo box given at construction, which is
 * stored as a ComboBoxBase.
 */
package app.game;

public final class FlushTask implements Runnable {
  public FlushTask(ComboBoxWidget reactor) {
    this.flushable = reactor;
  }

  @Override
  public final void run() { this.flushable.isPopupOpen(); }

  public final ComboBoxBase flushable;

}
