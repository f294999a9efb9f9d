/*
 * Board action that asks the current session's HUD to open a window for the stored game state,
 * with null as the second argument.
 */
package app.game;

public final class PlayerNotifier extends Action {
  public final GameState player;

  public PlayerNotifier(GameState player) {
    this.player = player;
  }

  @Override
  public final void perform(Board board) {
    Controller4 session = Game2.session;
    GameState player = this.player;
    HudManager handler;
    // Does nothing while the session has no HUD.
    if ((handler = session.session.hud) != null) {
      handler.openWindow(player, null);
    }
  }
}
