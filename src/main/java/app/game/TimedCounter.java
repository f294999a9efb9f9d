/*
 * Counts down whole seconds from remaining against the wall clock while running is set, with
 * startTime given in epoch seconds; a stopped counter reports its stored value, floored at zero.
 */
package app.game;

public final class TimedCounter {
   public int base;
   public int remaining;
   public boolean running = false;
   public int startTime = 0;
   public int maxDuration = -1;

   public TimedCounter() {
      this.remaining = this.base = 0;
   }

   static {
      LoggerFactory.getLogger(TimedCounter.class);
   }

   public final boolean isExpired() {
      return this.running && this.getRemaining() + 0 < 1;
   }

   public final int getRemaining() {
      int seconds;
      if (this.running) {
         // With remaining 30 and 12 seconds elapsed this gives 18. The result is then floored at 0
         // and, only when maxDuration is positive, capped at it; the default of -1 means no cap.
         seconds = this.remaining - (int)(System.currentTimeMillis() / 1000L - (long)this.startTime);
         int clamped = seconds;
         if (seconds < 0) {
            clamped = 0;
         }

         seconds = clamped;
         if (this.maxDuration > 0) {
            seconds = clamped;
            if (clamped > this.maxDuration) {
               seconds = this.maxDuration;
            }
         }

         return seconds;
      } else {
         seconds = this.remaining;
         return seconds >= 0 ? seconds : 0;
      }
   }
}
