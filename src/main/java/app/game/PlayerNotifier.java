package app.game;

public final class PlayerNotifier extends Action {
  public final GameState player;

  public PlayerNotifier(GameState player) {
    this.player = player;
  }

  @Override
  public final void perform(Board board) {
    ClientSession session = Game2.session;
    GameState player = this.player;
    PlayerHandler handler;
    // Does nothing when the session UI has no player handler installed.
    if ((handler = session.ui.playerHandler) != null) {
      handler.showPlayer(player, null);
    }
  }
}
