/*
 * Each run flips the shared ConsoleLog's miniMode flag and refreshes it, so repeated calls
 * alternate the mode.
 */
package app.game;

/**
 * "mini" command — toggles ConsoleLog's mini mode.
 */
public final class MiniModeCommand extends CommandHandler {

    public MiniModeCommand() {
        super("mini");
    }

    @Override
    public void execute(String[] args) {
        ConsoleLog log = ConsoleLog.instance;
        log.miniMode = !log.miniMode;
        log.refresh();
    }
}
