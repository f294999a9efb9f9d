/*
 * Compares the store's points with serverInfo.count and shows one of two confirm dialogs. If
 * points fall short, the dialog is built with a RenderFlushTask. Otherwise, a message is formatted
 * from the session widget's text and the count, and the dialog is built with a SendStatusTask.
 */
package app.game;

public final class VersionCheckTask implements Runnable {
   public final Entity serverInfo;
   public final SessionRow session;

   public VersionCheckTask(SessionRow session, Entity serverInfo) {
      this.session = session;
      this.serverInfo = serverInfo;
   }

   @Override
   public final void run() {
      String message;
      ConfirmDialog dialog;
      if (Game2.session.store.points < this.serverInfo.count) {
         message = Strings2.get(3011);
         dialog = new ConfirmDialog(message, Strings2.get(3012), Strings2.get(53), new RenderFlushTask(this), (Widget)null);
         Console.instance.show(dialog);
      } else {
         // The session's widget must be a TextWidget. The count is appended to a fresh builder
         // with an empty suffix.
         message = Strings2.format(3005, new String[]{((TextWidget)this.session.widget).text.toString(), TextUtil.appendPair(new StringBuilder(), this.serverInfo.count, "")});
         dialog = new ConfirmDialog(message, new SendStatusTask(this), this.session);
         Console.instance.show(dialog);
      }
   }
}
