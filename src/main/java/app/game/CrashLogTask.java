/*
 * Runnable that turns a crash log file into text, reports an extracted stack excerpt with the full
 * text, and always removes the file.
 */
package app.game;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reports the stack section of a JVM crash log, then deletes the log. */
public final class CrashLogTask implements Runnable {
    public final File logFile;

    public CrashLogTask(final File file) {
        this.logFile = file;
    }

    @Override
    public final void run() {
        final File hsErrFile = this.logFile;
        try {
            String s = CrashReporter.toText(StringUtil4.readFile(hsErrFile));
            // Flag 32 is Pattern.DOTALL, so the lazy .*? can span lines and stops at the first
            // dashed separator after a heading such as "Native frames:".
            final Matcher matcher = Pattern.compile("([A-Za-z]+ frames: .*?)---------", 32).matcher(s);
            String trim = null;
            if (matcher.find()) {
                trim = matcher.group(1);
            }
            if (trim == null) {
                trim = "ERROR_EXTRACTING_STACKTRACE_FROM_HS_ERR";
            }
            CrashReporter.report(trim.trim(), s, false, null);
        }
        catch (Exception ex) {
        }
        // Sits outside the try, so the file is deleted even if reading or reporting throws; the
        // delete result is ignored.
        hsErrFile.delete();
    }
}
