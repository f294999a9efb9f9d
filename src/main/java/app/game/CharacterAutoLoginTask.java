/*
 * Passes the update listeners of the current button's model to ListenerArrays.runAll.
 */
package app.game;

public final class CharacterAutoLoginTask implements Runnable {
  public final CharacterSelectPanel tp;

  public CharacterAutoLoginTask(CharacterSelectPanel tp) {
    this.tp = tp;
  }

  @Override
  public final void run() {
    ListenerArrays.runAll(tp.currentButton().model.updateListeners);
  }
}
