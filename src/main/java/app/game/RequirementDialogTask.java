/*
 * Compares the session store's points with the entry's count. With too few points it shows a
 * notice dialog wired to ResumeTask6. Otherwise it shows a confirmation naming the entry and
 * count, built with SendItemTask and the preview stage.
 */
package app.game;

public final class RequirementDialogTask implements Runnable {
   public final Entity info;
   public final PreviewStage screen;

   public RequirementDialogTask(PreviewStage screen, Entity info) {
      this.screen = screen;
      this.info = info;
   }

   @Override
   public final void run() {
      Entity entry = this.info;
      // Equal points are enough; only a strictly smaller total leads to the notice.
      if(Game2.session.store.points < entry.count) {
         String title = Strings2.get(3011);
         String message = Strings2.get(3012);
         String button = Strings2.get(53);
         Console dialogs = Console.windows;
         ConfirmDialog dialog = new ConfirmDialog(title, message, button, new ResumeTask6(this), null);
         dialogs.show(dialog);
      } else {
         // The two format arguments are the entry's display name and its count as text.
         String[] args = new String[2];
         String[] formatArgs = args;
         args[0] = entry.getDisplayName();
         args[1] = TextUtil.appendPair((new StringBuilder()), this.info.count, "");
         String text = Strings2.format(3005, formatArgs);
         Console dialogs = Console.windows;
         PreviewStage stage = this.screen;
         ConfirmDialog dialog = new ConfirmDialog(text, new SendItemTask(this), stage);
         dialogs.show(dialog);
      }
   }
}
