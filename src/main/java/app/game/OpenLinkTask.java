package app.game;

public final class OpenLinkTask implements Runnable {
   public final LinkEntry link;

   public OpenLinkTask(LinkEntry link) {
      this.link = link;
   }

   @Override
   public final void run() {
      if (!this.link.url.isEmpty() && !(!this.link.url.startsWith("http://") & !this.link.url.startsWith("https://"))) {
         GameContext2.timer.openUrl(this.link.url);
      } else {
         Console.instance.log(-1, Strings2.get(1196));
      }
   }
}
