package app.game;

/**
 * The screen UaTaskRunner puts on the console once the login screen is dropped, with the mode it
 * is opened in; its content is what its callers put in it.
 */
public class ConsoleTask extends Widget {
    public final Console console;
    public final int mode;

    public ConsoleTask(Console console, int mode) {
        this.console = console;
        this.mode = mode;
    }
}
