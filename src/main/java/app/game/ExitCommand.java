/*
 * Command registered under the name "exit" that logs a farewell and then ends the main loop.
 */
package app.game;

public final class ExitCommand extends CommandHandler {
    public ExitCommand() {
        super("exit");
    }

    @Override
    public final void execute(String[] args) {
        ConsoleLog log = ConsoleLog.instance;
        ConsoleLog logRef = log;
        String msg = "Bye";
        // The log is locked so the write cannot interleave with other writers holding the same
        // instance.
        synchronized(logRef) {
            logRef.write(msg, "default");
        }
        // Stops the main loop
        GameContext2.loader.running = false;
    }
}
