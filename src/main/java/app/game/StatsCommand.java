/*
 * A console command named "stats" that builds its text as one string and writes it to the console
 * log line by line.
 */
package app.game;

/** Prints the frame rate, the memory in use and the current screen's debug text. */
public final class StatsCommand extends CommandHandler {
    public StatsCommand() {
        super("stats");
    }

    @Override
    public final void execute(String[] args) {
        Runtime runtime = Runtime.getRuntime();
        // Total minus free heap, floored to whole megabytes.
        long usedMb = (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024);
        String text = "FPS: " + GameContext2.network.fps + "\nMemory: " + usedMb + " MB";
        Screen screen = Game2.gameClient.currentScreen;
        if (screen != null) {
            text += screen.getDebugInfo();
        }
        ConsoleLog log = ConsoleLog.instance;
        // Holding the log's lock keeps these lines together against other writers that synchronize
        // on it.
        synchronized (log) {
            for (String line : text.split("\n")) {
                log.addLine(line, "default");
            }
        }
    }
}
