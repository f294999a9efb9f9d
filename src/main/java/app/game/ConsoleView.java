package app.game;

/**
 * The view whose handler StopHandlerTask stops once a saved login changed (FriendListUpdate).
 * Nothing in the tree opens one, so instance stays null until a view sets it.
 */
public final class ConsoleView {

   public static ConsoleView instance;

   public GameHandler handler;
}
