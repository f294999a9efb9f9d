package app.game;

/**
 * Base class holding a mutable long time set at construction.
 */
public abstract class TimedEntry {

   public long time;


   public TimedEntry(long time) {
      this.time = time;
   }
}
