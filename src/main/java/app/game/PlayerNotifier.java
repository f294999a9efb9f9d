package app.game;

public final class PlayerNotifier extends Action {
  public final ItemSlot11 player;

  public PlayerNotifier(ItemSlot11 player) {
    this.player = player;
  }

  @Override
  public final void perform(Board board) {
    ClientSession session = Game2.session;
    ItemSlot11 player = this.player;
    PlayerHandler handler;
    // Does nothing when the session UI has no player handler installed.
    if ((handler = session.ui.playerHandler) != null) {
      handler.showPlayer(player, null);
    }
  }
}
