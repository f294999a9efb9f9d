/*
 * Accepts file names that start with hs_err_pid and end in .log, the JVM crash logs; the directory
 * is ignored.
 */
package app.game;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashLogFilter implements FilenameFilter
{
    @Override
    public final boolean accept(final File dir, final String name) {
        return name.startsWith("hs_err_pid") && name.endsWith(".log");
    }
}
