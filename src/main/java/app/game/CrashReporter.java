package app.game;

import java.util.Map;

/**
 * Files error reports. The tree names no report endpoint, so a report goes to the log with its
 * attributes.
 */
public final class CrashReporter {
    public static final Logger2 LOG = LoggerFactory.getLogger(CrashReporter.class);

    /** The text of a crash log as read from disk. */
    public static String toText(String log) {
        return log == null ? "" : log;
    }

    public static void report(String summary, String details, boolean fatal, Map attributes) {
        LOG.error((fatal ? "Fatal error report: " : "Error report: ") + summary
                + (attributes == null ? "" : " " + attributes) + "\n" + details);
    }

    public static void report(Throwable error, boolean fatal, Map attributes) {
        LOG.error((fatal ? "Fatal error report" : "Error report")
                + (attributes == null ? "" : " " + attributes), error);
    }
}
