package app.game;

/**
 * A world's button in the login screen's world list: tells the login server the world's kind
 * (op 4) and waits for its hand-off (ProfileUpdateBlock moves state 11 on to 12, whereupon
 * GameStateHandler connects to this world).
 */
public final class TransferTask implements Runnable {
   public final Game game;
   public final ResourceEntry entry;

   public TransferTask(Game game, ResourceEntry entry) {
      this.game = game;
      this.entry = entry;
   }

   @Override
   public void run() {
      UpdateTask login = Game2.login;
      // Only while the world list is shown; a second click waits for the first one's answer.
      if (login == null || login.state != 10 || login.updater == null) {
         return;
      }
      login.server = entry;
      login.selected = entry.kind;
      login.state = 11;
      login.updater.enqueue(new ByteCommand(entry.kind));
      game.mainPanel.setVisible(false);
      game.setBusy(true);
   }
}
