package app.game;

/**
 * A lifecycle listener of the app: paused and resumed with it, disposed when it ends.
 */
public interface ManagerHandle {
   default void pause() {
   }

   default void resume() {
   }

   void dispose();
}
