/*
 * Style poller that returns the parent's polled style every time but calls build on it only on
 * every eighth call by default.
 */
package app.game;

public final class Throttle extends StylePoller {

   public int count;
   public int interval;

   public Throttle() {
      this.interval = 8;
      this.count = 0;
   }

   // Rebuilds the polled style on every interval-th call.
   @Override
   public final StyleSet2 poll(Widget widget) {
      StyleSet2 s = super.poll(widget);
      if(++this.count >= this.interval) {
         this.count = 0;
         s.build();
      }

      return s;
   }
}
