package app.game;

/**
 * The thread that owns the GL context (set by initGraphics); assertMainThread fails on any other.
 */
public abstract class MainThreadGuard {
   public static volatile Thread mainThread;

   public static void assertMainThread() {
      if (Thread.currentThread() != mainThread) {
         throw new IllegalStateException("Not on the main thread: " + Thread.currentThread().getName());
      }
   }
}
