package app.game;

/**
 * Clears the console's current game, if any, and schedules a console task only if none exists yet.
 */
public final class UaTaskRunner implements Runnable {

    @Override
    public final void run() {
        Console console;
        Game game;
        if ((game = (console = Console.instance).game) != null) {
            console.removeGame(game);
        }
        if (console.task == null) {
            // The new task is stored in console.task as it is scheduled, so running this again
            // will not schedule a second one.
            console.schedule(console.task = new ConsoleTask(console, 4), console.getLayer());
        }
    }
}
