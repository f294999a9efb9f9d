package app.game;

/** Files an error report (CrashReporter) that carries the console's log. */
public final class ReportCommand extends CommandHandler {
    public ReportCommand() {
        super("report");
    }

    @Override
    public final void execute(String[] args) {
        ConsoleLog log = ConsoleLog.instance;
        String lines;
        synchronized (log) {
            lines = String.join("\n", log.lines);
        }
        CrashReporter.report("console report", lines, false, null);
    }
}
