/*
 * The clear command empties the console log's lines and their colours, then refreshes it.
 */
package app.game;

/** Empties the console's log. */
public final class ClearCommand extends CommandHandler {
    public ClearCommand() {
        super("clear");
    }

    @Override
    public final void execute(String[] args) {
        ConsoleLog log = ConsoleLog.instance;
        // The lock keeps both lists cleared together for code synchronizing on the log.
        synchronized (log) {
            log.lines.clear();
            log.lineColors.clear();
            log.refresh();
        }
    }
}
