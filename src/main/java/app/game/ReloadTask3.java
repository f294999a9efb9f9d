package app.game;

public final class ReloadTask3 implements Runnable {
  public final CharacterSelectPanel tp;

  public ReloadTask3(CharacterSelectPanel tp) {
    this.tp = tp;
  }

  @Override
  public final void run() {
    // currentButton() is dereferenced directly, so it must not return null.
    ListenerArrays.runAll(tp.currentButton().model.updateListeners);
  }
}
