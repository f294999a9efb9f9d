/*
 * Handles a name given for a kick: the first listed member whose name matches, ignoring case, gets
 * a confirmation dialog, and with no match a localized notice is sent to the game session.
 */
package app.game;

public final class KickCommandHandler implements MessageListener {
   public final DelayedSubmitTask server;

   public KickCommandHandler(DelayedSubmitTask server) {
      this.server = server;
   }

   @Override
   public final void onMessage(String name) {
      for (ListPresenter presenter : (Iterable<ListPresenter>)this.server.listener.getStore()) {
         if (presenter.owner.name.equalsIgnoreCase(name)) {
            Widget session = this.server.session;
            String action = Strings2.localize(1068);
            String text = Strings2.format(1067, new String[]{presenter.owner.name, action});
            session.showDialog(new ConfirmDialog4(text, action.length(), new KickConfirmHandler(presenter)), session.getDialogId());
            return;
         }
      }

      // Reached only when no presenter's name matched.
      Game2.session.sendMessage(Strings2.localize(6015));
   }
}
