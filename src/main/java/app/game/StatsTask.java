package app.game;

public final class StatsTask implements Runnable {
   public final Nickname request;
   public final SocialWindow owner;

   public StatsTask(SocialWindow stats, Nickname request) {
      this.owner = stats;
      this.request = request;
   }

   @Override
   public final void run() {
      SocialWindow owner = this.owner;
      Nickname request = this.request;
      // The dialog text is lookup entry 1664 with the request label as its only argument. The
      // UnblockTask gets the same request.
      Console.instance.enqueue(new ConfirmDialog(Strings2.lookup(1664, new String[]{request.label}), new UnblockTask(request), owner));
   }
}
