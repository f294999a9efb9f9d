/*
 * Gives each thread its own random seed object, made from a globally incremented counter plus the
 * current nanosecond time.
 */
package app.game;

public final class SeedThreadLocal extends ThreadLocal {
   @Override
   public final Object initialValue() {
      long next;
      // Locking on the RandomUtil class means no two threads read the same counter value.
      synchronized (RandomUtil.class) {
         next = ++RandomUtil.seed;
      }
      return new RandomSeed(next + System.nanoTime());
   }
}
