package app.game;

/** A value that runs registered callbacks when it changes. */
public interface TaskPoster {
   /** Registers a callback to run after each change. */
   void postNow(Runnable callback);

   /** Removes a callback registered with postNow. */
   void postDeferred(Runnable callback);
}
