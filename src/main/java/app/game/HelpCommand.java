/*
 * Prints the name of every command handler in ComponentRegistry to the console log, one line each
 * in the "default" style, holding the log's lock for the whole list.
 */
package app.game;

/** Lists the console's commands (ComponentRegistry), one name a line. */
public final class HelpCommand extends CommandHandler {
    public HelpCommand() {
        super("help");
    }

    @Override
    public final void execute(String[] args) {
        ConsoleLog log = ConsoleLog.instance;
        synchronized (log) {
            for (Object handler : ComponentRegistry.INSTANCE.components) {
                log.addLine(((CommandHandler) handler).name, "default");
            }
        }
    }
}
