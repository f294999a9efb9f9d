/*
 * Int handler that toggles the game's debug mode when it receives 66 and ignores every other
 * value.
 */
package app.game;

public final class KeyTypedHandler implements IntHandler {

    public final Game handler;

    public KeyTypedHandler(Game h) {
        handler = h;
    }

  @Override
  public final void accept(int char_) {
    if (char_ == 66) {
      handler.toggleDebug();
    }
  }
}
