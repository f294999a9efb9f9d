package app.game;

/** Work that a ConsoleView runs and StopHandlerTask stops. */
public interface GameHandler {

   void stop();
}
